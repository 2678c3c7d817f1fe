/*
 * Drives the VIP purchase and activation screens by running BmobApi lookups and updates in
 * viewModelScope coroutines and publishing each outcome to observers. Most operations post to
 * their own LiveData as Resource wrappers, usually holding a Kotlin Result, while restorePurchase
 * drives a StateFlow of LoginViewState that moves from loading to a LoginState. The two pay-code
 * flows first look for a code already tied to an Alipay order or a Google Play purchase token,
 * otherwise claim an unsold code and bind it, and report problems through the shared errorResult.
 * activate stores a code in PayStore after binding it to the device, and restore recovers it by
 * device id. Exceptions are caught inside each coroutine and reported; tryBindAccount only prints
 * them.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.torritor.period.bmob.model.BmobPayCode
import com.torritor.period.bmob.model.BmobPayInfo
import com.torritor.period.setting.PayCodeInvalidException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class VipViewModel : ViewModel() {

    /**
     * Result of checkPayCode: success with the found code, failure with a NullPointerException
     * when the code does not exist, or failure with the thrown exception.
     */
    private val checkPayCodeSource = MutableLiveData<Resource<Result<BmobPayCode?>>>()
    val checkPayCodeResult: LiveData<Resource<Result<BmobPayCode?>>> = checkPayCodeSource

    /**
     * Result of activate, using the same success and failure convention as checkPayCode.
     */
    private val activateSource = MutableLiveData<Resource<Result<BmobPayCode?>>>()
    val activateResult: LiveData<Resource<Result<BmobPayCode?>>> = activateSource

    /**
     * Result of restore: success carries the code found for this device's id.
     */
    private val restoreSource = MutableLiveData<Resource<Result<BmobPayCode?>>>()
    val restoreResult: LiveData<Resource<Result<BmobPayCode?>>> = restoreSource

    /**
     * Result of getPayInfo; nothing is posted when PayStore already holds valid pay info.
     */
    private val payInfoSource = MutableLiveData<Resource<Result<BmobPayInfo?>>>()
    val payInfoResult: LiveData<Resource<Result<BmobPayInfo?>>> = payInfoSource

    /**
     * Receives only successes from the two getPayCodeBy methods; their failures go to errorSource
     * instead.
     */
    private val payCodeSource = MutableLiveData<Resource<BmobPayCode?>>()
    val payCodeResult: LiveData<Resource<BmobPayCode?>> = payCodeSource

    /**
     * Error channel shared by getPayCodeByAlipayOrder and getPayCodeByGPPurchase. The second slot
     * holds the Alipay order number and the third the Purchase, with the other slot null, so
     * observers can tell which flow failed. PayCodeInvalidException marks a code already used;
     * NullPointerException marks no unsold code or a failed bind.
     */
    private val errorSource = MutableLiveData<Resource<Triple<Throwable, String?, Purchase?>>>()
    val errorResult: LiveData<Resource<Triple<Throwable, String?, Purchase?>>> = errorSource

    /**
     * Receives either the linked account name or the fixed fallback from postAccountMissing.
     */
    private val accountSource = MutableLiveData<Resource<String?>>()
    val accountResult: LiveData<Resource<String?>> = accountSource

    /**
     * Shared fallback for the three getAccountBy methods, posted both when no account is linked
     * and when the lookup throws, so the value alone cannot tell those cases apart.
     */
    private fun postAccountMissing() {
        accountSource.postValue(Resource(xt.a(-131078086676001L)))
    }

    /**
     * Replaces the whole state rather than copying it, so isLoading is cleared every time a new
     * LoginState is set.
     */
    private fun updateState(result: LoginState) {
        accountState.update {
            LoginViewState(isLoading = false, loginState = result)
        }
    }

    /**
     * Starts at the default LoginViewState, which resetState also restores.
     */
    private val accountState = MutableStateFlow(LoginViewState())

    val state: StateFlow<LoginViewState>
        get() = accountState

    /**
     * Returns without posting anything when Alipay is unavailable. An order already bound to a
     * code yields that code unless it is marked used; used == true rejects it, while false or null
     * accepts it. An order with no code claims an unsold one.
     */
    fun getPayCodeByAlipayOrder(orderNumber: String) {
        if (!PayStore.isAlipayAvailable()) {
            return
        }
        viewModelScope.launch {
            try {
                val orderInfo = BmobApi.queryAlipayOrder(orderNumber)
                if (orderInfo != null) {
                    if (orderInfo.used == true) {
                        errorSource.postValue(Resource(Triple(PayCodeInvalidException(), orderNumber, null)))
                        return@launch
                    }
                    payCodeSource.postValue(Resource(orderInfo))
                    return@launch
                }
                // No pay code for this order yet: take an unsold one and bind it to the order
                val payCodeInfo = BmobApi.queryUnsoldPayCode()
                if (payCodeInfo == null) {
                    errorSource.postValue(Resource(Triple(NullPointerException(), orderNumber, null)))
                    return@launch
                }
                // A null update result counts as a failed bind, so the claimed code is not posted.
                val updateResult = BmobApi.updatePayOrder(payCodeInfo.objectId, orderNumber)
                if (updateResult != null) {
                    payCodeSource.postValue(Resource(payCodeInfo))
                } else {
                    errorSource.postValue(Resource(Triple(NullPointerException(), orderNumber, null)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorSource.postValue(Resource(Triple(e, orderNumber, null)))
            }
        }
    }

    /**
     * Same flow as the Alipay variant, keyed by the purchase token instead of an order number;
     * errors carry the Purchase in the third slot.
     */
    fun getPayCodeByGPPurchase(purchase: Purchase) {
        if (!PayStore.isGooglePlayAvailable()) {
            return
        }
        viewModelScope.launch {
            try {
                val purchaseToken = purchase.purchaseToken
                val orderInfo = BmobApi.queryPurchaseToken(purchaseToken)
                if (orderInfo != null) {
                    if (orderInfo.used == true) {
                        errorSource.postValue(Resource(Triple(PayCodeInvalidException(), null, purchase)))
                        return@launch
                    }
                    payCodeSource.postValue(Resource(orderInfo))
                    return@launch
                }
                // No pay code for this purchase yet: take an unsold one and bind it to the purchase
                val payCodeInfo = BmobApi.queryUnsoldPayCode()
                if (payCodeInfo == null) {
                    errorSource.postValue(Resource(Triple(NullPointerException(), null, purchase)))
                    return@launch
                }
                val updateResult = BmobApi.updatePurchase(payCodeInfo.objectId, purchase)
                if (updateResult != null) {
                    payCodeSource.postValue(Resource(payCodeInfo))
                } else {
                    errorSource.postValue(Resource(Triple(NullPointerException(), null, purchase)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorSource.postValue(Resource(Triple(e, null, purchase)))
            }
        }
    }

    /**
     * Skips the request when PayStore already reports valid pay info. The fetched info has its
     * source field overwritten before it is posted.
     */
    fun getPayInfo() {
        if (PayStore.hasValidPayInfo()) {
            return
        }
        viewModelScope.launch {
            try {
                val payInfo = BmobApi.getPayInfo(xt.a(-102417769909793L))
                if (payInfo != null) {
                    payInfo.source = xt.a(-102439244746273L)
                    payInfoSource.postValue(Resource(Result.success(payInfo)))
                } else {
                    payInfoSource.postValue(Resource(Result.failure(NullPointerException())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                payInfoSource.postValue(Resource(Result.failure(e)))
            }
        }
    }

    /**
     * Because a StateFlow hands its latest value to every new collector, this clears a finished
     * LoginState so it is not delivered again.
     */
    fun resetState() {
        accountState.update {
            LoginViewState()
        }
    }

    /**
     * Looks up the pay code recorded for this device id and saves it to PayStore before posting
     * success, so local state changes even if nobody observes restoreResult. An unknown device
     * posts a failure with NullPointerException.
     */
    fun restore(context: Context) {
        viewModelScope.launch {
            val deviceId = DeviceIdUtils.getDeviceId(context)
            // Logs a fixed prefix followed by the device id.
            Timber.d(xt.a(-101361207954977L) + deviceId)
            try {
                val payCodeInfo = BmobApi.queryDeviceId(deviceId!!)
                if (payCodeInfo != null) {
                    PayStore.savePayCode(payCodeInfo.payCode)
                    restoreSource.postValue(Resource(Result.success(payCodeInfo)))
                } else {
                    restoreSource.postValue(Resource(Result.failure(NullPointerException())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                restoreSource.postValue(Resource(Result.failure(e)))
            }
        }
    }

    /**
     * Sets loading first, then decides. A code linked to an account becomes AccountSelected with
     * that account, and an unlinked code becomes PayCodeReady. An unknown code returns to Idle
     * rather than Failed; only a thrown exception yields Failed.
     */
    fun restorePurchase(payCode: String) {
        viewModelScope.launch {
            accountState.update {
                LoginViewState(isLoading = true)
            }

            try {
                val payCodeInfo = BmobApi.queryPayCode(payCode)
                if (payCodeInfo != null) {
                    if (!payCodeInfo.account.isNullOrEmpty()) {
                        updateState(LoginState.AccountSelected(payCodeInfo.account))
                        return@launch
                    }
                    updateState(LoginState.PayCodeReady(payCodeInfo))
                    return@launch
                }
                updateState(LoginState.Idle)
            } catch (e: Exception) {
                e.printStackTrace()
                updateState(LoginState.Failed(e))
            }
        }
    }

    /**
     * Links the logged-in user to a pay code, falling back to SessionStore's login name. It does
     * nothing when there is no name or the session is already bound. A code the server already has
     * for this account is used directly. Otherwise the locally saved code is bound to the account,
     * but only if that code has no account yet, so a code owned by another account is left
     * untouched. Nothing is posted to observers.
     */
    fun tryBindAccount(userName: String? = null) {
        val name = userName ?: SessionStore.loginUserName()
        if (name == null) {
            return
        }
        if (SessionStore.isBound()) {
            return
        }
        viewModelScope.launch {
            try {
                val payCodeInfo = BmobApi.queryAccount(name)
                if (payCodeInfo != null) {
                    PayCodeManager.usePayCode(payCodeInfo.payCode)
                    return@launch
                }

                // Without a saved code there is nothing to bind, so the coroutine ends quietly.
                val payCode = PayStore.getSavedPayCode() ?: return@launch
                val savedPayCodeInfo = BmobApi.queryPayCode(payCode)
                if (savedPayCodeInfo != null) {
                    if (savedPayCodeInfo.account.isNullOrEmpty()) {
                        val updateResult = BmobApi.updateAccount(savedPayCodeInfo.objectId, name)
                        if (updateResult != null) {
                            PayCodeManager.usePayCode(payCode)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds the code to this device id on the server. On success it stores the code locally and
     * posts a copy whose updatedAt comes from the update response, leaving the caller's object
     * unchanged.
     */
    fun activate(context: Context, payCodeInfo: BmobPayCode) {
        viewModelScope.launch {
            val deviceId = DeviceIdUtils.getDeviceId(context)
            try {
                val updateResult = BmobApi.updateDevice(payCodeInfo.objectId, deviceId!!)
                if (updateResult != null) {
                    PayStore.savePayCode(payCodeInfo.payCode)
                    activateSource.postValue(Resource(Result.success(payCodeInfo.copy(updatedAt = updateResult.updatedAt))))
                } else {
                    activateSource.postValue(Resource(Result.failure(NullPointerException())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activateSource.postValue(Resource(Result.failure(e)))
            }
        }
    }

    /**
     * Only reads from the server; unlike restore and activate it saves nothing to PayStore.
     */
    fun checkPayCode(payCode: String) {
        viewModelScope.launch {
            try {
                val payCodeInfo = BmobApi.queryPayCode(payCode)
                if (payCodeInfo != null) {
                    checkPayCodeSource.postValue(Resource(Result.success(payCodeInfo)))
                } else {
                    checkPayCodeSource.postValue(Resource(Result.failure(NullPointerException())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                checkPayCodeSource.postValue(Resource(Result.failure(e)))
            }
        }
    }

    /**
     * Does nothing when Alipay is unavailable. Otherwise it posts the account linked to the order,
     * or the missing-account value when the order is unknown, its account is empty, or the lookup
     * throws.
     */
    fun getAccountByAlipayOrder(orderNumber: String) {
        if (!PayStore.isAlipayAvailable()) {
            return
        }
        viewModelScope.launch {
            try {
                val payCodeInfo = BmobApi.queryAlipayOrder(orderNumber)
                val account: String? = payCodeInfo?.account
                if (!account.isNullOrEmpty()) {
                    accountSource.postValue(Resource(account))
                } else {
                    postAccountMissing()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postAccountMissing()
            }
        }
    }

    /**
     * Same as the Alipay lookup, but by Google Play order id through queryPurchaseId, not by the
     * purchase token that getPayCodeByGPPurchase uses.
     */
    fun getAccountByGPOrder(orderId: String) {
        if (!PayStore.isGooglePlayAvailable()) {
            return
        }
        viewModelScope.launch {
            try {
                val payCodeInfo = BmobApi.queryPurchaseId(orderId)
                val account: String? = payCodeInfo?.account
                if (!account.isNullOrEmpty()) {
                    accountSource.postValue(Resource(account))
                } else {
                    postAccountMissing()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postAccountMissing()
            }
        }
    }

    /**
     * Has no store-availability check, so this lookup runs whichever payment channel the code came
     * from.
     */
    fun getAccountByPayCode(payCode: String) {
        viewModelScope.launch {
            try {
                val payCodeInfo = BmobApi.queryPayCode(payCode)
                val account: String? = payCodeInfo?.account
                if (!account.isNullOrEmpty()) {
                    accountSource.postValue(Resource(account))
                } else {
                    postAccountMissing()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postAccountMissing()
            }
        }
    }
}
