/*
 * Holds a user profile reply; all nine fields, including the privilege list, are non-null.
 */
package com.torritor.wechat.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResp(
    val openid: String,
    val nickname: String,
    val sex: Int,
    val province: String,
    val city: String,
    val country: String,
    val headimgurl: String,
    val privilege: List<String>,
    val unionid: String
)
