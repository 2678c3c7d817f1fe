package com.torritor.period.iap

import com.torritor.period.bmob.model.BmobPayCode

/** The outcome of restoring Play purchases: the pay code of a purchase, the server's message, or why none. */
sealed class PurchaseState {
    object NotFound : PurchaseState()

    object Failed : PurchaseState()

    class Purchased(val payCode: BmobPayCode) : PurchaseState()

    class Message(val message: String) : PurchaseState()

    class Exception(val error: Throwable) : PurchaseState()
}
