package com.torritor.period.bmob.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.StringLookup

/**
 * Reads the fields that the app writes under hidden names into the models' properties: a user's
 * authData (BmobApi.updateAuthData) and a pay code's account (BmobApi.updateAccount).
 */
object HiddenFieldReader {
    @FromJson
    fun user(reader: JsonReader, delegate: JsonAdapter<BmobSignInUser>): BmobSignInUser? =
        renamed(reader, -19134059073057L, "authData")?.let(delegate::fromJsonValue)

    @FromJson
    fun payCode(reader: JsonReader, delegate: JsonAdapter<BmobPayCode>): BmobPayCode? =
        renamed(reader, -17613640650273L, "account")?.let(delegate::fromJsonValue)

    @Suppress("UNCHECKED_CAST")
    private fun renamed(reader: JsonReader, id: Long, property: String): Map<String, Any?>? {
        val record = reader.readJsonValue() as Map<String, Any?>? ?: return null
        val field = StringLookup.get(id)
        return record - field + (property to record[field])
    }
}
