package com.torritor.period.bmob.model

import com.squareup.moshi.Json

/**
 * A user record as Bmob returns it (login, users query, authData login). The account name is the
 * record's username; the readable password is kept in the record's mima column.
 */
class BmobSignInUser(
    val objectId: String? = null,
    val sessionToken: String? = null,
    @Json(name = "username") val unionid: String? = null,
    @Json(name = "mima") val password: String? = null,
    val authData: BmobAuthData? = null
) {
    @Transient
    var autoLogin: Boolean = false
}
