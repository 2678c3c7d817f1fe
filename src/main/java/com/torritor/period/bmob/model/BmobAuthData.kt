/*
 * Parcelable, JSON-mapped holder of optional weixin and google auth data; google is read and
 * written under the JSON name qq.
 */
package com.torritor.period.bmob.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Parcelize
@JsonClass(generateAdapter = true)
data class BmobAuthData(
    @Json(name = "weixin")
    val weixin: WeixinAuthData?,
    @Json(name = "qq")
    val google: GoogleAuthData?,
): Parcelable
