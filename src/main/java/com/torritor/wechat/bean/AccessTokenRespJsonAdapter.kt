/*
 * Converts AccessTokenResp to and from JSON with Moshi. fromJson looks up each name through
 * options and keeps its value in a nullable local. It builds the object only after the closing
 * brace, so every field must appear with a non-null value. toJson writes all five fields back in a
 * fixed order. Two inner adapters do the value work: one String adapter for the four text fields
 * and one Long adapter for expires_in.
 */
package com.torritor.wechat.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessTokenResp>() {

    /**
     * A name's position in this list is the number matched in fromJson's when: access_token is 0
     * through scope at 4. Reordering the list means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
            "refresh_token", "openid", "scope")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "access_token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "expires_in")

    override fun toString(): String = "GeneratedJsonAdapter(AccessTokenResp)"

    override fun fromJson(reader: JsonReader): AccessTokenResp {
        var access_token: String? = null
        var expires_in: Long? = null
        var refresh_token: String? = null
        var openid: String? = null
        var scope: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a name that never appears fails
                // later in the constructor call; a repeated name simply overwrites the earlier
                // value.
                0 -> access_token = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("access_token", "access_token", reader)
                1 -> expires_in = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expires_in", "expires_in", reader)
                2 -> refresh_token = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refresh_token", "refresh_token", reader)
                3 -> openid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("openid", "openid", reader)
                4 -> scope = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("scope", "scope", reader)
                -1 -> {
                    // Unknown names get -1 and are skipped along with their value, so extra fields
                    // never fail parsing. For example, "unionid" in
                    // {"access_token":"a","unionid":"u",...} is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccessTokenResp(
                access_token = access_token ?: throw Util.missingProperty("access_token",
                    "access_token", reader),
                expires_in = expires_in ?: throw Util.missingProperty("expires_in", "expires_in",
                    reader),
                refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token",
                    "refresh_token", reader),
                openid = openid ?: throw Util.missingProperty("openid", "openid", reader),
                scope = scope ?: throw Util.missingProperty("scope", "scope", reader)
        )
    }

    /**
     * Writes every field in options order, whatever order the JSON was read in.
     */
    override fun toJson(writer: JsonWriter, value_: AccessTokenResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expires_in)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refresh_token)
        writer.name("openid")
        stringAdapter.toJson(writer, value_.openid)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.endObject()
    }
}
