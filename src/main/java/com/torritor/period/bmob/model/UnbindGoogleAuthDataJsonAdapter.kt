/*
 * Reads and writes UnbindGoogleAuthData as a JSON object with one known name. The nested value
 * goes to the GoogleAuthData adapter that Moshi supplies at construction; other names are skipped.
 */
package com.torritor.period.bmob.model

import unnamed.xt

public class UnbindGoogleAuthDataJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.torritor.period.bmob.model.UnbindGoogleAuthData>() {

  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(xt.a(-28978124115489L))

  private val nullableGoogleAuthDataAdapter: com.squareup.moshi.JsonAdapter<com.torritor.period.bmob.model.GoogleAuthData?> =
      moshi.adapter(com.torritor.period.bmob.model.GoogleAuthData::class.java, kotlin.collections.emptySet(), xt.a(-29025368755745L))

  override fun fromJson(reader: com.squareup.moshi.JsonReader): com.torritor.period.bmob.model.UnbindGoogleAuthData {
    reader.beginObject()
    // There is no missingProperty check, so an object without the name yields a wrapper whose
    // google is null.
    var google: com.torritor.period.bmob.model.GoogleAuthData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The result is assigned without a null check, so whatever the nested adapter returns,
        // including null, becomes the property.
        0 -> google = nullableGoogleAuthDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return com.torritor.period.bmob.model.UnbindGoogleAuthData(
        google = google
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.torritor.period.bmob.model.UnbindGoogleAuthData?) {
    // Only the wrapper must be non-null; its nested value may be null.
    if (value_ == null) {
      throw NullPointerException(xt.a(-29416210779681L))
    }
    writer.beginObject()
    // The name is written for every value, even when google is null, and the null is handed to the
    // nested adapter.
    writer.name(xt.a(-29686793719329L))
    nullableGoogleAuthDataAdapter.toJson(writer, value_.google)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(42)
    sb.append(xt.a(-29111268101665L)).append(xt.a(-29205757382177L)).append(')')
    return sb.toString()
  }
}
