package com.torritor.period.bmob.model

import com.squareup.moshi.Json

/** Bmob's error body: {"code":..,"error":..}. */
class BmobError(
    val code: Int?,
    @Json(name = "error") val message: String?
)
