package com.torritor.period.bmob.model

/** A pay code record (class PayCode). */
data class BmobPayCode(
    val objectId: String,
    val payCode: String? = null,
    val account: String? = null,
    val isInvalid: Boolean? = null,
    val used: Boolean? = null,
    val message: String? = null,
    val updatedAt: String? = null
)
