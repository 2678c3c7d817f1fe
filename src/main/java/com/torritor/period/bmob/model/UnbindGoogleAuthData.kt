/*
 * Wraps an optional GoogleAuthData as the single property of a JSON object.
 */
package com.torritor.period.bmob.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@AlwaysSerializeNulls
class UnbindGoogleAuthData(
        @Json(name = "qq") val google: GoogleAuthData?
)
