package com.torritor.period.bmob.model

/** Bmob's answer to a sign-up (POST users); a result carrying an error has code and error set. */
class BmobSignUpUser(
    val objectId: String? = null,
    val sessionToken: String? = null,
    val code: Int? = null,
    val error: String? = null
)
