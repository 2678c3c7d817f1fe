/*
 * Converts WeixinAuthData to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each name against a fixed option table and sends each value to a String or Long
 * adapter that the Moshi instance supplies at construction. The object is built only once the
 * closing brace has been consumed. toJson emits the three properties in a fixed order through
 * those same adapters.
 */
package com.torritor.period.bmob.model

import unnamed.xt

public class WeixinAuthDataJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.torritor.period.bmob.model.WeixinAuthData>() {

  /**
   * The position of each name in this table is the index that selectName returns: 0 is
   * accessToken, 1 is expiresIn and 2 is openid, matching the when branches below.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(xt.a(-38955333144097L), xt.a(-39011167718945L), xt.a(-39058412359201L))

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), xt.a(-39122836868641L))

  private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), xt.a(-39230211051041L))

  override fun fromJson(reader: com.squareup.moshi.JsonReader): com.torritor.period.bmob.model.WeixinAuthData {
    reader.beginObject()
    // The locals start as null, so a name missing from the input stays detectable after the loop.
    // A repeated name keeps only its last value.
    var accessToken: String? = null
    var expiresIn: Long? = null
    var openid: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once with unexpectedNull rather than being left for
        // the missing-property check.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(xt.a(-39578103402017L), xt.a(-39629643009569L),
            reader)
        1 -> expiresIn = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(xt.a(-39685477584417L), xt.a(-39728427257377L), reader)
        2 -> openid = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(xt.a(-39775671897633L), xt.a(-39805736668705L), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here means its name never appeared, and missingProperty is thrown. For
    // example, an object holding only a token and an expiry fails on openid.
    return com.torritor.period.bmob.model.WeixinAuthData(
        accessToken = accessToken ?: throw com.squareup.moshi.internal.Util.missingProperty(xt.a(-39835801439777L), xt.a(-39887341047329L), reader),
        expiresIn = expiresIn ?: throw com.squareup.moshi.internal.Util.missingProperty(xt.a(-39943175622177L), xt.a(-39986125295137L), reader),
        openid = openid ?: throw com.squareup.moshi.internal.Util.missingProperty(xt.a(-40033369935393L), xt.a(-40063434706465L), reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.torritor.period.bmob.model.WeixinAuthData?) {
    // A null value is refused instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException(xt.a(-40123564248609L))
    }
    writer.beginObject()
    writer.name(xt.a(-40394147188257L))
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name(xt.a(-40449981763105L))
    longAdapter.toJson(writer, value_.expiresIn)
    writer.name(xt.a(-40497226403361L))
    stringAdapter.toJson(writer, value_.openid)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(36)
    sb.append(xt.a(-39328995298849L)).append(xt.a(-39423484579361L)).append(')')
    return sb.toString()
  }
}
