/*
 * Converts BmobError to and from a JSON object holding a nullable code and a nullable message. The
 * per-type adapters come from the Moshi instance at construction. fromJson matches names by their
 * index in options, skips unknown members, and builds the result even when both members are
 * absent.
 */
package com.torritor.period.bmob.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import unnamed.StringLookup

class BmobErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BmobError>() {
    /**
     * Index 0 must stay code and index 1 message, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(StringLookup.get(-31430550441505L), StringLookup.get(-31452025277985L))

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as a null code; the
     * primitive int adapter would throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), StringLookup.get(-31512154820129L))
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.get(-31589464231457L))

    /**
     * 31 is only a capacity hint for the builder.
     */
    override fun toString(): String =
        buildString(31) {
            append(StringLookup.get(-31671068610081L)).append(StringLookup.get(-31765557890593L)).append(')')
        }

    override fun toJson(writer: JsonWriter, value_: BmobError?) {
        // Only the BmobError itself must be non-null; null code or message go to the nullable
        // adapters.
        value_ ?: throw NullPointerException(StringLookup.get(-31928766647841L))
        writer.beginObject()
        writer.name(StringLookup.get(-32199349587489L))
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name(StringLookup.get(-32220824423969L))
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BmobError {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code = nullableIntAdapter.fromJson(reader)
                1 ->
                    message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader at the next member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} this returns BmobError(null, null); a repeated member keeps its
        // last value.
        return BmobError(code, message)
    }
}
