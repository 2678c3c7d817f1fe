package com.torritor.period.bmob.model

import unnamed.JsonBuilder
import unnamed.JsonInput
import unnamed.JsonOutput
import unnamed.JsonTypeAdapter
import unnamed.StringLookup

class BmobErrorJsonAdapter(moshi: JsonBuilder) : JsonTypeAdapter<BmobError>() {
    /**
     * The option order fixes the indexes used in read: 0 is code, 1 is message.
     */
    private val options: JsonInput.Options =
        JsonInput.Options.of(StringLookup.get(-31430550441505L), StringLookup.get(-31452025277985L))

    private val nullableIntAdapter: JsonTypeAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), StringLookup.get(-31512154820129L))
    private val nullableStringAdapter: JsonTypeAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.get(-31589464231457L))

    override fun toString(): String =
        buildString(31) {
            append(StringLookup.get(-31671068610081L)).append(StringLookup.get(-31765557890593L)).append(')')
        }

    override fun write(writer: JsonOutput, value_: BmobError?) {
        // A null error is rejected instead of being written as JSON null.
        value_ ?: throw NullPointerException(StringLookup.get(-31928766647841L))
        writer.beginObject()
        writer.name(StringLookup.get(-32199349587489L))
        nullableIntAdapter.write(writer, value_.code)
        writer.name(StringLookup.get(-32220824423969L))
        nullableStringAdapter.write(writer, value_.message)
        writer.endObject()
    }

    override fun read(reader: JsonInput): BmobError {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code = nullableIntAdapter.read(reader)
                1 ->
                    message = nullableStringAdapter.read(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are nullable, so an empty object gives BmobError(null, null).
        return BmobError(code, message)
    }
}
