package unnamed

import com.torritor.period.iap.PurchaseState

/** What BillingViewModel shows of restoring Play purchases: loading, then the outcome. */
data class PurchaseUiState(
    val isLoading: Boolean = false,
    val purchaseState: PurchaseState? = null
)
