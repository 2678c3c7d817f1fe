/*
 * Converts GoogleAuthData to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each name against a fixed option table and hands each value to a String or Long
 * adapter that the Moshi instance supplies at construction. It builds the object only after
 * consuming the closing brace. toJson writes the three properties in a fixed order, through the
 * same two delegate adapters.
 */
package com.torritor.period.bmob.model

import unnamed.xt

public class GoogleAuthDataJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.torritor.period.bmob.model.GoogleAuthData>() {

  /**
   * The position of each name in this table is the index that selectName returns and that the when
   * branches in fromJson switch on: 0 is accessToken, 1 is expiresIn and 2 is uid.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(xt.a(-35433459961377L), xt.a(-35489294536225L), xt.a(-35536539176481L))

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), xt.a(-35600963685921L))

  private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), xt.a(-35708337868321L))

  override fun fromJson(reader: com.squareup.moshi.JsonReader): com.torritor.period.bmob.model.GoogleAuthData {
    reader.beginObject()
    // Each local starts as null, so a property absent from the input stays distinguishable from
    // one that is present. If a name repeats, the later value overwrites the earlier one.
    var accessToken: String? = null
    var expiresIn: Long? = null
    var uid: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with unexpectedNull instead of being treated as
        // absent.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(xt.a(-36056230219297L), xt.a(-36107769826849L),
            reader)
        1 -> expiresIn = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(xt.a(-36163604401697L), xt.a(-36206554074657L), reader)
        2 -> uid = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(xt.a(-36253798714913L), xt.a(-36270978584097L), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null at this point means its name never appeared, so missingProperty
    // is thrown. For example, input holding only the first two names fails on uid.
    return com.torritor.period.bmob.model.GoogleAuthData(
        accessToken = accessToken ?: throw com.squareup.moshi.internal.Util.missingProperty(xt.a(-36301043355169L), xt.a(-36352582962721L), reader),
        expiresIn = expiresIn ?: throw com.squareup.moshi.internal.Util.missingProperty(xt.a(-36408417537569L), xt.a(-36451367210529L), reader),
        uid = uid ?: throw com.squareup.moshi.internal.Util.missingProperty(xt.a(-36498611850785L), xt.a(-36515791719969L), reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.torritor.period.bmob.model.GoogleAuthData?) {
    // A null value is rejected instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException(xt.a(-36575921262113L))
    }
    writer.beginObject()
    writer.name(xt.a(-36846504201761L))
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name(xt.a(-36902338776609L))
    longAdapter.toJson(writer, value_.expiresIn)
    writer.name(xt.a(-36949583416865L))
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(36)
    sb.append(xt.a(-35807122116129L)).append(xt.a(-35901611396641L)).append(')')
    return sb.toString()
  }
}
