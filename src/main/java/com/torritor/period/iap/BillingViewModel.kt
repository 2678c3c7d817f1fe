/*
 * Connects a Play Billing client as soon as the view model is created, and once setup reports OK
 * it loads one in-app product into productDetails, which launchPurchaseFlow needs before it can
 * start a purchase. Purchases reach handlePurchase from two paths: onPurchasesUpdated after a
 * billing flow, and queryPurchases each time a lifecycle owner registered through observeLifecycle
 * starts. handlePurchase checks the signature, acknowledges the purchase and then saves it.
 * restorePurchases reads purchase history instead, checks each record and looks it up through
 * BmobApi. It reports loading, outcome and failure through the purchaseState flow as
 * PurchaseUiState values.
 */
package com.torritor.period.iap

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.BmobApi
import unnamed.PurchaseStore
import unnamed.PurchaseUiState
import unnamed.SignatureVerifier

class BillingViewModel(app: Application) : AndroidViewModel(app),
    PurchasesUpdatedListener, BillingClientStateListener, DefaultLifecycleObserver {
    /**
     * Bound to the main looper and used only for delayed reconnects, so onCleared can drop every
     * pending one with a single call.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Passing this as the listener routes every result of launchBillingFlow to onPurchasesUpdated.
     * Because pending one-time purchases are enabled, handlePurchase can receive purchases whose
     * state is not 1, and it skips them.
     */
    private val billingClient = BillingClient
        .newBuilder(app.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Stays null until queryProductDetails finds the product; while it is null, launchPurchaseFlow
     * returns false without calling the client.
     */
    private val productDetailsState = MutableStateFlow<ProductDetails?>(null)
    val productDetails = productDetailsState.asStateFlow()

    /**
     * Starts at the default PurchaseUiState(), the same value resetPurchaseState writes back.
     */
    private val purchaseState = MutableStateFlow(PurchaseUiState())
    fun getPurchaseState(): StateFlow<PurchaseUiState> = purchaseState

    init {
        // The connection starts as soon as the model is built. Product details load only when
        // onBillingSetupFinished later reports code 0.
        billingClient.startConnection(this)
    }

    /**
     * Without this call onStart never runs, so purchases made outside launchPurchaseFlow are not
     * picked up by queryPurchases.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.tag("BillingViewModel")
            .d("onBillingSetupFinished: code = ${billingResult.responseCode} message = ${billingResult.debugMessage}")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
        }
    }

    /**
     * Each call posts one retry, 120 * 1000 = 120000 ms later. Repeated calls can stack several
     * retries until onCleared() clears them.
     */
    override fun onBillingServiceDisconnected() {
        // Reconnect to the billing service after two minutes
        handler.postDelayed({
            retryConnection()
        }, 120 * 1000L)
    }

    /**
     * Runs on every start of the registered owner, so an unacknowledged purchase is offered to
     * handlePurchase again each time the screen comes back.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        queryPurchases()
    }

    override fun onCleared() {
        super.onCleared()
        // Pending reconnect callbacks are dropped before billingClient.endConnection() runs, so a
        // delayed retry cannot call startConnection(this) on the client afterwards.
        handler.removeCallbacksAndMessages(null)

        billingClient.endConnection()
    }

    private fun retryConnection() {
        billingClient.startConnection(this)
    }

    /**
     * Only in-app products are queried, matching the single product type this class sells and
     * restores.
     */
    private fun queryPurchases() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType("inapp")
                    .build()

                billingClient.queryPurchasesAsync(params)
            }

            val billingResult = result.billingResult
            val purchasesList = result.purchasesList

            Timber.tag("BillingViewModel")
                .d("queryPurchases code = ${billingResult.responseCode} message = ${billingResult.debugMessage}")

            Timber.tag("BillingViewModel")
                .d("queryPurchases purchasesList = $purchasesList")

            // Any other response code is logged and dropped, and purchaseState is not changed.
            if (billingResult.responseCode == 0) {
                purchasesList.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        Timber.tag("BillingViewModel")
            .d("onPurchasesUpdated: code = ${billingResult.responseCode} message = ${billingResult.debugMessage}")
        Timber.tag("BillingViewModel")
            .d("onPurchasesUpdated: purchases = $purchases")

        // A code of 0 with a null list does nothing, and neither does any code other than 0 or
        // USER_CANCELED.
        if (billingResult.responseCode == 0 && purchases != null) {
            purchases.forEach { purchase ->
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // 用户取消了购买流程，不做处理
        }
    }

    /**
     * The product id here must match the id used in the filter further down, or productDetails is
     * set to null even when the query succeeds.
     */
    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("ep_vip_3")
            .setProductType("inapp")
            .build()

        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(listOf(product))

        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(params.build())
            }
            val billingResult = result.billingResult
            val productDetailsList = result.productDetailsList

            Timber.tag("BillingViewModel")
                .d("querySkuDetails code = ${billingResult.responseCode} message = ${billingResult.debugMessage}")
            Timber.tag("BillingViewModel")
                .d("querySkuDetails productDetailsList = $productDetailsList")

            // update replaces the value with the first element whose id matches, or with null. For
            // example, a list holding only a product with another id sets the state to null.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !productDetailsList.isNullOrEmpty()) {
                productDetailsState.update {
                    productDetailsList.firstOrNull {
                        it.productId == "ep_vip_3"
                    }
                }
            }
        }
    }

    /**
     * Reads the current productDetails value once; calling this before setup and the details query
     * have finished yields false.
     */
    fun launchPurchaseFlow(activity: Activity): Boolean {
        val productDetails = this.productDetails.value ?: return false

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

        Timber.tag("BillingViewModel")
            .d("launchBillingFlow: code = ${billingResult.responseCode} message = ${billingResult.debugMessage}")

        // True only means the flow was launched. The purchase outcome arrives later through
        // onPurchasesUpdated().
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    fun restorePurchases() {
        viewModelScope.launch {
            // Clears any earlier result and shows loading before the history query, so collectors
            // never see a stale outcome while it runs.
            purchaseState.update { PurchaseUiState(isLoading = true, purchaseState = null) }

            val result = withContext(Dispatchers.IO) {
                val params = QueryPurchaseHistoryParams.newBuilder()
                    .setProductType("inapp")
                    .build()

                billingClient.queryPurchaseHistory(params)
            }
            val billingResult = result.billingResult
            val recordList = result.purchaseHistoryRecordList
            Timber.tag("BillingViewModel")
                .d("restorePurchase code = ${billingResult.responseCode} message = ${billingResult.debugMessage}")
            Timber.tag("BillingViewModel")
                .d("restorePurchase recordList = $recordList")

            // Each record starts its own lookup coroutine. With two records, two lookups run and
            // whichever finishes last sets the final purchaseState.
            if (billingResult.responseCode == 0) {
                if (!recordList.isNullOrEmpty()) {
                    recordList.forEach { record ->
                        handlePurchaseRecord(record)
                    }
                } else {
                    updatePurchaseState(PurchaseState.NotFound)
                }
            } else {
                updatePurchaseState(PurchaseState.Failed)
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Purchases in any state other than 1 fall through without verification, acknowledgement
        // or saving.
        if (purchase.purchaseState == 1) {
            // The original JSON and signature from the billing library are passed unchanged; a
            // false result drops the purchase silently, with no state update.
            if (!SignatureVerifier.verify(purchase.originalJson, purchase.signature)) {
                return
            }

            // The purchase is acknowledged and saved only when isAcknowledged is false. Otherwise
            // nothing happens here.
            if (!purchase.isAcknowledged) {
                viewModelScope.launch {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)

                    val billingResult =
                        withContext(Dispatchers.IO) {
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                        }

                    // The purchase is saved only after a successful acknowledgement. If
                    // acknowledging fails, the purchase stays unacknowledged, and the next
                    // queryPurchases on start tries again.
                    if (billingResult.responseCode == 0) {
                        PurchaseStore.savePurchase(purchase)
                    }
                }
            }
        }
    }

    /**
     * Unlike handlePurchase, a record that fails verification is reported to the UI, as NotFound
     * rather than as a separate error.
     */
    private fun handlePurchaseRecord(purchaseHistoryRecord: PurchaseHistoryRecord) {
        if (!SignatureVerifier.verify(purchaseHistoryRecord.originalJson, purchaseHistoryRecord.signature)) {
            updatePurchaseState(PurchaseState.NotFound)
            return
        }

        viewModelScope.launch {
            try {
                // A null result means NotFound. A non-null result with a non-empty message becomes
                // Message. Any other non-null result becomes Purchased, carrying the returned
                // object.
                val original = BmobApi.queryPurchaseToken(purchaseHistoryRecord.purchaseToken)
                if (original != null) {
                    if (original.message.isNullOrEmpty()) {
                        updatePurchaseState(PurchaseState.Purchased(original))
                    } else {
                        updatePurchaseState(PurchaseState.Message(original.message))
                    }
                } else {
                    updatePurchaseState(PurchaseState.NotFound)
                }
            } catch (e: Exception) {
                // Any exception from the lookup ends loading and is passed to the UI inside
                // PurchaseState.Exception instead of propagating.
                e.printStackTrace()
                updatePurchaseState(PurchaseState.Exception(e))
            }
        }
    }

    /**
     * Every outcome written here also sets isLoading to false, ending the loading state that
     * restorePurchases set.
     */
    private fun updatePurchaseState(purchaseState: PurchaseState) {
        this.purchaseState.update {
            PurchaseUiState(
                isLoading = false,
                purchaseState = purchaseState
            )
        }
    }

    /**
     * Writes back the initial default value, so collectors see no loading flag and no outcome
     * until the next restore.
     */
    fun resetPurchaseState() {
        purchaseState.update {
            PurchaseUiState()
        }
    }
}
