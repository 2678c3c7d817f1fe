/*
 * Holds the five fields of a token reply; every one is required and non-null.
 */
package com.torritor.wechat.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenResp(
    val access_token: String,
    val expires_in: Long,
    val refresh_token: String,
    val openid: String,
    val scope: String
)
