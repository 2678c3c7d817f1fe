/*
 * Connects a Play Billing client as soon as the view model is built, and once setup reports OK
 * loads one product's details into a StateFlow that launchBillingFlow reads. Purchases arriving
 * through onPurchasesUpdated, or through the query run on each onStart after observeLifecycle
 * registers this object, go through handlePurchase, which filters, verifies and acknowledges them
 * before calling Logic.paymentSucceeded. restorePurchase reads purchase history, checks each
 * record with the server through BmobApi and publishes the outcome as a PurchaseState. A
 * main-thread Handler schedules reconnects, and onCleared cancels them before releasing the
 * client.
 */
package unnamed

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

/**
 * The class is its own purchases listener, connection listener and lifecycle observer, so billing
 * callbacks and lifecycle events all land here; its coroutines run in viewModelScope and are
 * cancelled when the view model is cleared.
 */
class BillingViewModel(app: Application) : AndroidViewModel(app),
    PurchasesUpdatedListener, BillingClientStateListener, DefaultLifecycleObserver {

    companion object {
        private val TAG = xt.a(-73319366479393L)
    }

    /**
     * Used only for delayed reconnects, which lets onCleared drop any pending retry with one call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    //创建 billingClient
    private val billingClient = BillingClient.newBuilder(app.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().b().a())
        .a()

    //商品详情
    private val productDetailsState = MutableStateFlow<ProductDetails?>(null)
    /**
     * Stays null until a details query returns OK with a matching product; while it is null,
     * launchBillingFlow returns false without opening anything.
     */
    val productDetails = productDetailsState.asStateFlow()

    //购买结果
    private val purchaseState = MutableStateFlow(PurchaseState())
    /**
     * restorePurchase sets PurchaseState(true, null) when it starts, and updatePurchaseResult
     * swaps in PurchaseState(false, result) when it finishes.
     */
    val purchaseStateFlow: StateFlow<PurchaseState> = purchaseState

    /**
     * Product details are queried only from onBillingSetupFinished, so if setup never reports OK,
     * productDetails stays null.
     */
    init {
        //startConnection
        billingClient.startConnection(this)
    }

    /**
     * 查询之前的购买情况
     */
    private fun queryPurchases() {
        viewModelScope.launch {
            // The call runs on Dispatchers.IO, and the destructured pair is handled back in
            // viewModelScope, so handlePurchase starts from the scope's own dispatcher.
            val (result, details) = withContext(Dispatchers.IO) {
                val param = QueryPurchasesParams.newBuilder()
                    .setProductType(xt.a(-75612879015457L))
                    .build()
                billingClient.queryPurchasesAsync(param)
            }
            Logs.wtf(xt.a(-73546999746081L)).i(xt.a(-73620014190113L) + result.b() + xt.a(-73718798437921L) + result.a())
            Logs.wtf(xt.a(-73770338045473L)).i(xt.a(-73843352489505L) + details)
            // Purchases are handed on only when b() equals OK; for any other value they are logged
            // and dropped.
            if (result.b() == BillingClient.BillingResponseCode.OK) {
                details.forEach { handlePurchase(it) }
            }
        }
    }

    /**
     * 查询商品详情
     */
    private fun queryProductDetails() {
        // The query asks for exactly one product, so details holds at most that product's entry.
        val mProductList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .b(xt.a(-73138977852961L))
                .c(xt.a(-73177632558625L))
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(mProductList)

        viewModelScope.launch {
            val (result, details) = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(params.build())
            }
            Logs.wtf(xt.a(-74796835229217L)).i(xt.a(-74869849673249L) + result.b() + xt.a(-74972928888353L) + result.a())
            Logs.wtf(xt.a(-75024468495905L)).i(xt.a(-75097482939937L) + details)
            //这个 responseCode 看是不是有一些错误码
            if (result.b() == BillingClient.BillingResponseCode.OK && details != null && details.isNotEmpty()) {
                // firstOrNull can return null when no entry's b() matches, and that null then
                // replaces any value set earlier.
                productDetailsState.update {
                    details.firstOrNull {
                        it.b() == xt.a(-75260691697185L)
                    }
                }
            }
        }
    }

    /**
     * Returns the flow to a default PurchaseState, so a result already shown is not shown again.
     */
    fun resetPurchaseState() {
        purchaseState.update { PurchaseState() }
    }

    /**
     * 恢复之前购买码
     */
    fun restorePurchase() {
        // The in-progress state is published before the history query, so observers see it while
        // the query runs.
        viewModelScope.launch {
            purchaseState.update { PurchaseState(true, null) }
            val (result, details) = withContext(Dispatchers.IO) {
                val param = QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(xt.a(-76605016460833L))
                    .build()
                billingClient.queryPurchaseHistory(param)
            }
            Logs.wtf(xt.a(-75892051889697L)).i(xt.a(-75965066333729L) + result.b() + xt.a(-76068145548833L) + result.a())
            Logs.wtf(xt.a(-76119685156385L)).i(xt.a(-76192699600417L) + details)
            if (result.b() == BillingClient.BillingResponseCode.OK) {
                if (!details.isNullOrEmpty()) {
                    // Each record is handled on its own, and every one that passes verification
                    // starts its own coroutine, so with several records the last one to finish
                    // sets the final state.
                    details.forEach { handlePurchaseRecord(it) }
                } else {
                    updatePurchaseResult(LoginState.Loading)
                }
            } else {
                //失败了，结束。
                updatePurchaseResult(LoginState.Succeeded)
            }
        }
    }

    /**
     * Runs on every ON_START of the observed owner, but only if observeLifecycle registered this
     * object first.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        queryPurchases()
    }

    //购买的回调
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Logs.wtf(xt.a(-72331524001313L))
            .i(xt.a(-72404538445345L) + result.b() + xt.a(-72524797529633L) + result.a())
        Logs.wtf(xt.a(-72576337137185L))
            .i(xt.a(-72649351581217L) + purchases)
        // Only an OK result with a non-null list is processed; every value other than OK, not just
        // USER_CANCELED, ends with logging alone.
        if (result.b() == BillingClient.BillingResponseCode.OK &&
            purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (result.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // 用户取消了购买流程，不做处理
        }
    }

    /**
     * 连接 Google Play 结束的回调
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        Logs.wtf(xt.a(-72851215044129L)).i(xt.a(-72924229488161L) + result.b() + xt.a(-73061668441633L) + result.a())
        // Each time setup succeeds, including after a reconnect, the product details are fetched
        // again and refresh productDetails.
        if (result.b() == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
        }
    }

    /**
     * 此回调报告与 Google Play 的连接已断开。
     */
    override fun onBillingServiceDisconnected() {
        // 尝试通过调用 startConnection() 方法来重新连接。
        mainHandler.postDelayed({ billingClient.startConnection(this) }, 1000 * 60 * 2L)
    }

    /**
     * Every restore outcome passes through here, and each one sets the first argument to false.
     */
    private fun updatePurchaseResult(result: LoginState) {
        purchaseState.update {
            PurchaseState(false, result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pending reconnects are removed first, so a delayed startConnection cannot run against
        // the client after it is released.
        mainHandler.removeCallbacksAndMessages(null)
        //销毁 BillingClient
        billingClient.b()
    }

    /**
     * Needed for the onStart purchase query, because nothing else in this class registers the
     * observer.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun launchBillingFlow(activity: Activity): Boolean {
        // No details are loaded yet, so no flow is started and the caller gets false.
        val currentProductDetails = productDetails.value ?: return false
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(currentProductDetails)
                .build()
        )
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // Launch the billing flow
        val result = billingClient.launchBillingFlow(activity, flowParams)
        Logs.wtf(xt.a(-72030876290593L))
            .i(xt.a(-72103890734625L) + result.b() + xt.a(-72219854851617L) + result.a())
        // true means only that the flow was launched. The purchase itself reaches
        // onPurchasesUpdated later.
        return result.b() == BillingClient.BillingResponseCode.OK
    }

    /**
     * Returns early in three cases: c() differs from PURCHASED, Security.verifyPurchase rejects
     * b() and e(), or f() is true. Only purchases that pass all three checks are acknowledged.
     */
    private fun handlePurchase(purchase: Purchase) {
        // 检查购买状态
        if (purchase.c() != Purchase.PurchaseState.PURCHASED) {
            return
        }
        // 校验购买
        if (!Security.verifyPurchase(purchase.b(), purchase.e())) {
            return
        }
        // 是否已确认
        if (purchase.f()) {
            return
        }
        // Acknowledgement runs on Dispatchers.IO, and Logic.paymentSucceeded is called only when
        // the result's b() equals OK; otherwise nothing is reported.
        viewModelScope.launch {
            //确认
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.d())
            val billingResult = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
            }
            if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                //提交订单
                Logic.paymentSucceeded(purchase)
            }
        }
    }

    /**
     * Records that fail verification never reach the server. For the rest, the lookup keyed on b()
     * gives one of four outcomes: a null result sets Loading, a result with an empty or null
     * account sets PayCodeReady with the whole result, a result with a non-empty account sets
     * AccountSelected with that account, and a thrown exception sets Failed.
     */
    private fun handlePurchaseRecord(purchase: PurchaseHistoryRecord) {
        // 校验购买记录
        if (!Security.verifyPurchase(purchase.a(), purchase.c())) {
            updatePurchaseResult(LoginState.Loading)
            return
        }
        viewModelScope.launch {
            try {
                //请求服务器，验证购买码
                val queryPurchaseToken = BmobApi.queryPurchaseToken(purchase.b())
                if (queryPurchaseToken != null) {
                    if (queryPurchaseToken.account
                            .isNullOrEmpty()
                    ) {
                        //complete
                        updatePurchaseResult(LoginState.PayCodeReady(queryPurchaseToken))
                    } else {
                        //已经分配
                        updatePurchaseResult(LoginState.AccountSelected(queryPurchaseToken.account))
                    }
                } else {
                    //失败
                    updatePurchaseResult(LoginState.Loading)
                }
            } catch (e: Exception) {
                // The exception is printed and also passed into Failed, so observers get the cause
                // rather than a bare error.
                e.printStackTrace()
                updatePurchaseResult(LoginState.Failed(e))
            }
        }
    }
}
