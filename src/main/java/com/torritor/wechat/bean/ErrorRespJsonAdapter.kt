/*
 * Reads and writes ErrorResp with Moshi. fromJson collects errcode and errmsg, skips any other
 * names and builds the result once the object closes. toJson writes both fields back in that
 * order.
 */
package com.torritor.wechat.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResp>() {

    /**
     * Index 0 maps to errcode and 1 to errmsg in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errcode", "errmsg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "errcode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "errmsg")

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResp)"

    override fun fromJson(reader: JsonReader): ErrorResp {
        var errcode: Int? = null
        var errmsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"errcode":null} this throws immediately. For {"errmsg":"x"} alone the loop
                // ends normally, and the missing errcode throws when the result is built.
                0 -> errcode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errcode", "errcode", reader)
                1 -> errmsg = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errmsg", "errmsg", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a failure here names a property that never appeared.
        return ErrorResp(
                errcode = errcode ?: throw Util.missingProperty("errcode", "errcode", reader),
                errmsg = errmsg ?: throw Util.missingProperty("errmsg", "errmsg", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ErrorResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errcode")
        intAdapter.toJson(writer, value_.errcode)
        writer.name("errmsg")
        stringAdapter.toJson(writer, value_.errmsg)
        writer.endObject()
    }
}
