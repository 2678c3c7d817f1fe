/*
 * Converts BmobLoginInfo to and from a JSON object of four members. userId, sessionToken and
 * isSignUp are required and non-null, while userName may be null or absent. fromJson gathers
 * values into nullable locals while walking the members in any order. After endObject it turns a
 * local that is still null into a missing-property error, and an explicit null in a required
 * member fails as soon as it is read. toJson always writes all four members in a fixed order.
 */
package com.torritor.period.bmob.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import unnamed.StringLookup

class BmobLoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BmobLoginInfo>() {
    /**
     * Positions 0 to 3 are userId, userName, sessionToken and isSignUp, the indexes the when in
     * fromJson branches on; reordering one side breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            StringLookup.get(-29725448424993L), StringLookup.get(-29755513196065L),
            StringLookup.get(-29794167901729L), StringLookup.get(-29850002476577L)
        )

    /**
     * The non-null string adapter is shared by userId and sessionToken, and the nullable one
     * serves userName alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.get(-29923016920609L))
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.get(-30008916266529L))
    /**
     * Boolean::class.java is the primitive type, which fits the non-null isSignUp.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), StringLookup.get(-30103405547041L))

    override fun toString(): String =
        buildString(35) {
            append(StringLookup.get(-30197894827553L)).append(StringLookup.get(-30292384108065L)).append(')')
        }

    override fun toJson(writer: JsonWriter, value_: BmobLoginInfo?) {
        // A null BmobLoginInfo throws here, before beginObject, so no half-written object is left
        // in the writer.
        value_ ?: throw NullPointerException(StringLookup.get(-30970988940833L))
        writer.beginObject()
        writer.name(StringLookup.get(-31241571880481L))
        stringAdapter.toJson(writer, value_.userId)
        writer.name(StringLookup.get(-31271636651553L))
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name(StringLookup.get(-31310291357217L))
        stringAdapter.toJson(writer, value_.sessionToken)
        writer.name(StringLookup.get(-31366125932065L))
        booleanAdapter.toJson(writer, value_.isSignUp)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BmobLoginInfo {
        reader.beginObject()
        var userId: String? = null
        var userName: String? = null
        var sessionToken: String? = null
        var isSignUp: Boolean? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once through unexpectedNull; for example, a null
                // sessionToken member throws inside the loop and is never reported as missing.
                0 ->
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(StringLookup.get(-30442707963425L),
                            StringLookup.get(-30472772734497L), reader)
                // userName alone accepts null, so a JSON null simply leaves the local null.
                1 ->
                    userName = nullableStringAdapter.fromJson(reader)
                2 ->
                    sessionToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(StringLookup.get(-30502837505569L),
                            StringLookup.get(-30558672080417L), reader)
                3 ->
                    isSignUp = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(StringLookup.get(-30614506655265L),
                            StringLookup.get(-30653161360929L), reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members are consumed whole, name and value, so the next selectName
                    // starts at a member boundary.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order. If both userId and isSignUp are absent, the error names
        // userId; an absent userName just stays null. A repeated member keeps its last value.
        return BmobLoginInfo(
            userId = userId ?: throw Util.missingProperty(StringLookup.get(-30691816066593L),
                StringLookup.get(-30721880837665L), reader),
            userName = userName,
            sessionToken = sessionToken ?: throw Util.missingProperty(StringLookup.get(-30751945608737L),
                StringLookup.get(-30807780183585L), reader),
            isSignUp = isSignUp ?: throw Util.missingProperty(StringLookup.get(-30863614758433L),
                StringLookup.get(-30902269464097L), reader)
        )
    }
}
