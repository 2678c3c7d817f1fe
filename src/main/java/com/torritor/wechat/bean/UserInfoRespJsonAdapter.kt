/*
 * Reads and writes UserInfoResp with Moshi. fromJson matches each name against options to pick a
 * branch, stores the parsed value in a nullable local and skips unknown names. Only after the
 * closing brace does it build the object, so any absent or null field aborts the whole parse.
 * Three inner adapters share the work: String for seven text fields, Int for sex and a
 * List<String> adapter for privilege. toJson writes all nine fields in options order.
 */
package com.torritor.wechat.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserInfoRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoResp>() {

     /**
      * A name's position in this list is its branch number in fromJson: openid is 0, privilege 7
      * and unionid 8. Adding or reordering names means renumbering the branches.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("openid", "nickname", "sex", "province", "city",
            "country", "headimgurl", "privilege", "unionid")

    /**
     * One adapter serves all seven String fields; the "openid" argument does not limit it to that
     * field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "openid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "sex")

    /**
     * Builds the type List<String> at run time so Moshi can return an adapter that parses a JSON
     * array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "privilege")

    override fun toString(): String = "GeneratedJsonAdapter(UserInfoResp)"

    override fun fromJson(reader: JsonReader): UserInfoResp {
        var openid: String? = null
        var nickname: String? = null
        var sex: Int? = null
        var province: String? = null
        var city: String? = null
        var country: String? = null
        var headimgurl: String? = null
        var privilege: List<String>? = null
        var unionid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> openid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("openid", "openid", reader)
                1 -> nickname = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nickname", "nickname", reader)
                // sex has no default: a null fails here, and an absent sex fails in the
                // constructor call below.
                2 -> sex = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sex", "sex", reader)
                3 -> province = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("province", "province", reader)
                4 -> city = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("city", "city", reader)
                5 -> country = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("country", "country", reader)
                6 -> headimgurl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("headimgurl", "headimgurl", reader)
                // An empty array [] is accepted and gives an empty list; only a null or missing
                // privilege is rejected.
                7 -> privilege = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("privilege", "privilege", reader)
                8 -> unionid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("unionid", "unionid", reader)
                -1 -> {
                    // Any name outside options, such as an extra profile field, is dropped
                    // together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject. For example, a reply with every field but unionid passes
        // the loop and then throws here, naming unionid.
        return UserInfoResp(
                openid = openid ?: throw Util.missingProperty("openid", "openid", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
                province = province ?: throw Util.missingProperty("province", "province", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                headimgurl = headimgurl ?: throw Util.missingProperty("headimgurl", "headimgurl",
                    reader),
                privilege = privilege ?: throw Util.missingProperty("privilege", "privilege",
                    reader),
                unionid = unionid ?: throw Util.missingProperty("unionid", "unionid", reader)
        )
    }

    /**
     * Rejects a null value instead of writing JSON null; each field is written under the same key
     * it is read from.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfoResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openid")
        stringAdapter.toJson(writer, value_.openid)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("sex")
        intAdapter.toJson(writer, value_.sex)
        writer.name("province")
        stringAdapter.toJson(writer, value_.province)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("headimgurl")
        stringAdapter.toJson(writer, value_.headimgurl)
        writer.name("privilege")
        listOfStringAdapter.toJson(writer, value_.privilege)
        writer.name("unionid")
        stringAdapter.toJson(writer, value_.unionid)
        writer.endObject()
    }
}
