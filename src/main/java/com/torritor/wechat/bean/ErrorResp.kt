/*
 * Holds an error reply: a numeric errcode and its errmsg text.
 */
package com.torritor.wechat.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResp(
    val errcode: Int,
    val errmsg: String
)
