package com.torritor.period.bmob.model

/** A pay info record (class PayInfo); source is set by the app. */
class BmobPayInfo(
    val objectId: String? = null,
    var source: String? = null
)
