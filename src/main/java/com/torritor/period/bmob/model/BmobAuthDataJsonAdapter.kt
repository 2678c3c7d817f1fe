/*
 * Converts BmobAuthData to and from a JSON object with two optional members. Each member's value
 * goes through a nullable adapter fetched from the Moshi instance once, at construction. fromJson
 * matches member names by their position in options, skips unknown members, and leaves absent
 * members null instead of failing.
 */
package com.torritor.period.bmob.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import unnamed.StringLookup

class BmobAuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<BmobAuthData>() {
    /**
     * selectName returns the index of the matched name, so these two keys must stay in the same
     * order as the when branches in fromJson: 0 is weixin, 1 is google.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(StringLookup.get(-53206034632225L), StringLookup.get(-53236099403297L))

    private val nullableWeixinAuthDataAdapter: JsonAdapter<WeixinAuthData?> =
        moshi.adapter(WeixinAuthData::class.java, emptySet(), StringLookup.get(-53283344043553L))
    private val nullableGoogleAuthDataAdapter: JsonAdapter<GoogleAuthData?> =
        moshi.adapter(GoogleAuthData::class.java, emptySet(), StringLookup.get(-53369243389473L))

    /**
     * 34 is only an initial capacity hint; the text is two looked-up strings and a closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(34) {
            append(StringLookup.get(-53455142735393L)).append(StringLookup.get(-53549632015905L)).append(')')
        }

    override fun toJson(writer: JsonWriter, value_: BmobAuthData?) {
        // A null root value throws before anything is written, while null members are handed on to
        // the nullable adapters.
        value_ ?: throw NullPointerException(StringLookup.get(-53725725675041L))
        writer.beginObject()
        writer.name(StringLookup.get(-53996308614689L))
        nullableWeixinAuthDataAdapter.toJson(writer, value_.weixin)
        writer.name(StringLookup.get(-54026373385761L))
        nullableGoogleAuthDataAdapter.toJson(writer, value_.google)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BmobAuthData {
        reader.beginObject()
        var weixin: WeixinAuthData? = null
        var google: GoogleAuthData? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    weixin = nullableWeixinAuthDataAdapter.fromJson(reader)
                1 ->
                    google = nullableGoogleAuthDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed to keep the reader positioned
                    // at the next member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A member repeated in the input overwrites the earlier value, so the last occurrence
        // wins.
        return BmobAuthData(weixin, google)
    }
}
