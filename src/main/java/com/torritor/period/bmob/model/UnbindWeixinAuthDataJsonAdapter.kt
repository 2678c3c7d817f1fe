/*
 * Reads and writes UnbindWeixinAuthData as a JSON object with one known name. The nested value
 * goes to the WeixinAuthData adapter that Moshi supplies at construction; other names are skipped.
 */
package com.torritor.period.bmob.model

import unnamed.xt

public class UnbindWeixinAuthDataJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.torritor.period.bmob.model.UnbindWeixinAuthData>() {

  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(xt.a(-54065028091425L))

  private val nullableWeixinAuthDataAdapter: com.squareup.moshi.JsonAdapter<com.torritor.period.bmob.model.WeixinAuthData?> =
      moshi.adapter(com.torritor.period.bmob.model.WeixinAuthData::class.java, kotlin.collections.emptySet(), xt.a(-54129452600865L))

  override fun fromJson(reader: com.squareup.moshi.JsonReader): com.torritor.period.bmob.model.UnbindWeixinAuthData {
    reader.beginObject()
    // There is no missingProperty check, so an object lacking the name yields a wrapper whose
    // weixin is null.
    var weixin: com.torritor.period.bmob.model.WeixinAuthData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The result is stored without a null check, so a null returned by the nested adapter
        // becomes the property as it is.
        0 -> weixin = nullableWeixinAuthDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return com.torritor.period.bmob.model.UnbindWeixinAuthData(
        weixin = weixin
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.torritor.period.bmob.model.UnbindWeixinAuthData?) {
    // Only the wrapper must be non-null; its weixin value may be null.
    if (value_ == null) {
      throw NullPointerException(xt.a(-54520294624801L))
    }
    writer.beginObject()
    // The name is written on every call, even when weixin is null, and the null is passed on to
    // the nested adapter.
    writer.name(xt.a(-54790877564449L))
    nullableWeixinAuthDataAdapter.toJson(writer, value_.weixin)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(42)
    sb.append(xt.a(-54215351946785L)).append(xt.a(-54309841227297L)).append(')')
    return sb.toString()
  }
}
