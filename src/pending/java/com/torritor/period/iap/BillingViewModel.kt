package com.torritor.period.iap

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.c
import com.android.billingclient.api.d
import com.android.billingclient.api.e
import com.android.billingclient.api.f
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BmobRepository
import unnamed.PurchaseStore
import unnamed.PurchaseUiState
import unnamed.SignatureVerifier
import unnamed.al
import unnamed.bk0
import unnamed.ee0
import unnamed.qv2
import unnamed.r3
import unnamed.sa
import unnamed.uu1
import unnamed.x54
import unnamed.yv2
import unnamed.zk
import unnamed.zv2

class BillingViewModel(app: Application) : sa(app), al, qv2, ee0 {
    companion object

    private val handler = Handler(Looper.getMainLooper())
    private val billingClient = com.android.billingclient.api.a
        .d(app.applicationContext)
        .c(this)
        .b()
        .a()

    private val productDetailsState = MutableStateFlow<e?>(null)
    val productDetails = productDetailsState.asStateFlow()

    private val purchaseState = MutableStateFlow(PurchaseUiState())
    fun getPurchaseState(): StateFlow<PurchaseUiState> = purchaseState

    init {
        // The connection starts as soon as the model is built. Product details load only when c()
        // later reports code 0.
        billingClient.h(this)
    }

    fun observeLifecycle(lifecycleOwner: uu1) {
        lifecycleOwner.a().a(this)
    }

    override fun c(billingResult: d) {
        x54.a.n("BillingViewModel")
            .a("onBillingSetupFinished: code = ${billingResult.b()} message = ${billingResult.a()}")

        if (billingResult.b() == 0) {
            queryProductDetails()
        }
    }

    /**
     * Each call posts one retry, 120 * 1000 = 120000 ms later. Repeated calls can stack several
     * retries until k() clears them.
     */
    override fun d() {
        // Reconnect to the billing service after two minutes
        handler.postDelayed({
            retryConnection()
        }, 120 * 1000L)
    }

    /**
     * Every time this callback runs, it queries owned purchases again, so a purchase that was not
     * yet acknowledged gets another attempt.
     */
    override fun x(owner: uu1) {
        super.x(owner)
        queryPurchases()
    }

    override fun k() {
        super.k()
        // Pending reconnect callbacks are dropped before billingClient.b() runs, so a delayed
        // retry cannot call h(this) on the client afterwards.
        handler.removeCallbacksAndMessages(null)

        billingClient.b()
    }

    private fun retryConnection() {
        billingClient.h(this)
    }

    private fun queryPurchases() {
        viewModelScope.launch {
            val result = withContext(bk0.b()) {
                val params = zv2.a()
                    .b("inapp")
                    .a()

                zk.d(billingClient, params)
            }

            val billingResult = result.a()
            val purchasesList = result.b()

            x54.a.n("BillingViewModel")
                .a("queryPurchases code = ${billingResult.b()} message = ${billingResult.a()}")

            x54.a.n("BillingViewModel")
                .a("queryPurchases purchasesList = $purchasesList")

            // Owned purchases are handled only on code 0. Any other code is only logged.
            if (billingResult.b() == 0) {
                purchasesList.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }
        }
    }

    override fun b(
        billingResult: d,
        purchases: List<Purchase>?,
    ) {
        x54.a.n("BillingViewModel")
            .a("onPurchasesUpdated: code = ${billingResult.b()} message = ${billingResult.a()}")
        x54.a.n("BillingViewModel")
            .a("onPurchasesUpdated: purchases = $purchases")

        if (billingResult.b() == 0 && purchases != null) {
            purchases.forEach { purchase ->
                handlePurchase(purchase)
            }
        } else {
            billingResult.b()
        }
    }

    private fun queryProductDetails() {
        val product = f.b.a()
            .b("ep_vip_3")
            .c("inapp")
            .a()

        val params = f.a()
        params.b(listOf(product))

        viewModelScope.launch {
            val result = withContext(bk0.b()) {
                zk.b(billingClient, params.a())
            }
            val billingResult = result.a()
            val productDetailsList = result.b()

            x54.a.n("BillingViewModel")
                .a("querySkuDetails code = ${billingResult.b()} message = ${billingResult.a()}")
            x54.a.n("BillingViewModel")
                .a("querySkuDetails productDetailsList = $productDetailsList")

            // The state changes only for a non-empty list. It can still become null if no entry
            // matches "ep_vip_3".
            if (billingResult.b() == 0 && !productDetailsList.isNullOrEmpty()) {
                productDetailsState.update {
                    productDetailsList.firstOrNull {
                        it.b() == "ep_vip_3"
                    }
                }
            }
        }
    }

    fun launchPurchaseFlow(activity: Activity): Boolean {
        // This returns false until product details have loaded, so it fails before setup succeeds.
        val productDetails = this.productDetails.value ?: return false

        val productDetailsParams = c.b.a()
            .b(productDetails)
            .a()

        val billingFlowParams = c.a()
            .b(listOf(productDetailsParams))
            .a()

        val billingResult = billingClient.c(activity, billingFlowParams)

        x54.a.n("BillingViewModel")
            .a("launchBillingFlow: code = ${billingResult.b()} message = ${billingResult.a()}")

        // True only means the flow was launched. The purchase outcome arrives later through b().
        return billingResult.b() == 0
    }

    fun restorePurchases() {
        viewModelScope.launch {
            // Loading is set here. Every path below ends in updatePurchaseState, which clears it.
            purchaseState.update { PurchaseUiState(isLoading = true, purchaseState = null) }

            val result = withContext(bk0.b()) {
                val params = yv2.a()
                    .b("inapp")
                    .a()

                zk.c(billingClient, params)
            }
            val billingResult = result.a()
            val recordList = result.b()
            x54.a.n("BillingViewModel")
                .a("restorePurchase code = ${billingResult.b()} message = ${billingResult.a()}")
            x54.a.n("BillingViewModel")
                .a("restorePurchase recordList = $recordList")

            if (billingResult.b() == 0) {
                if (!recordList.isNullOrEmpty()) {
                    // Each record runs its own coroutine. With several records, the last one to
                    // finish decides the shown state.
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
        if (purchase.c() == 1) {
            // A purchase that fails verification is neither acknowledged nor saved.
            if (!SignatureVerifier.verify(purchase.b(), purchase.e())) {
                return
            }

            // The purchase is acknowledged and saved only when f() is false. Otherwise nothing
            // happens here.
            if (!purchase.f()) {
                viewModelScope.launch {
                    val acknowledgePurchaseParams = r3.b()
                        .b(purchase.d())

                    val billingResult =
                        withContext(bk0.b()) {
                            zk.a(billingClient, acknowledgePurchaseParams.a())
                        }

                    // The purchase is saved only after acknowledgement returns code 0. A failure
                    // leaves it for the next queryPurchases.
                    if (billingResult.b() == 0) {
                        PurchaseStore.savePurchase(purchase)
                    }
                }
            }
        }
    }

    private fun handlePurchaseRecord(purchaseHistoryRecord: PurchaseHistoryRecord) {
        if (!SignatureVerifier.verify(purchaseHistoryRecord.a(), purchaseHistoryRecord.c())) {
            // A failed signature is shown as NotFound, the same as having no record.
            updatePurchaseState(PurchaseState.NotFound)
            return
        }

        viewModelScope.launch {
            try {
                val original = BmobRepository.queryPayCode(purchaseHistoryRecord.b())
                if (original != null) {
                    // A non-empty message takes precedence over Purchased, even though a record
                    // was found.
                    if (original.message.isNullOrEmpty()) {
                        updatePurchaseState(PurchaseState.Purchased(original))
                    } else {
                        updatePurchaseState(PurchaseState.Message(original.message))
                    }
                } else {
                    updatePurchaseState(PurchaseState.NotFound)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                updatePurchaseState(PurchaseState.Exception(e))
            }
        }
    }

    private fun updatePurchaseState(purchaseState: PurchaseState) {
        this.purchaseState.update {
            PurchaseUiState(
                isLoading = false,
                purchaseState = purchaseState
            )
        }
    }

    fun resetPurchaseState() {
        purchaseState.update {
            PurchaseUiState()
        }
    }
}
