package com.torritor.period.bmob.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonModel
import unnamed.JsonName

/**
 * Both providers are nullable, so a record may hold either, both or neither.
 */
@Parcelize
@JsonModel(generateAdapter = true)
data class BmobAuthData(
    @JsonName(name = "weixin")
    val weixin: WeixinAuthData?,
    @JsonName(name = "qq")
    val google: GoogleAuthData?,
): Parcelable
