/*
 * Stand-in for the app's hidden-string table. The shipped app keeps its literal strings encoded and
 * looks them up by a negative id (xt.a, StringLookup.get/decode/lookup, StringDecoder.decode and
 * EncodedStrings.decode are that one lookup under several names; the others call this one). The table
 * and its decoder are not part of this code base, and this stand-in decodes nothing: it returns a
 * placeholder made from the id, unique per id and never the text, "#" and six hex digits of
 * ((-id) shr 32), so that a colour lookup on it shows a plain colour. Where a caller cannot run on that
 * form, it gives the same placeholder in the form that caller needs: a quoted literal for the calendar's
 * month pattern (DateTimeFormatter.ofPattern), a type/subtype for the media type of BmobApi.signUp,
 * and for the Bmob requests of the VIP and binding jobs a field name ("f" and the six hex digits, as Bmob
 * takes only names that start with a letter): the keys of the bodies of BmobApi.updateDevice,
 * updateAuthData, unbindWeixin and unbindGoogle, and BmobApi.queryPayCode's where-clause, whose opening
 * gives {"f<hex>":" and whose closing gives "}.
 */
package unnamed

object StringLookup {
    private const val CALENDAR_MONTH_PATTERN = -136287882006049L
    private const val SIGN_UP_MEDIA_TYPE = -18481224044065L
    private const val PAY_CODE_WHERE_OPEN = -15062430076449L
    private const val PAY_CODE_WHERE_CLOSE = -15105379749409L
    private val FIELD_NAMES = setOf(
        -15324423081505L, -15354487852577L, -15410322427425L, -15436092231201L,
        -15461862034977L, -15504811707937L, -15577826151969L, -15642250661409L,
        -19134059073057L, -19172713778721L, -19211368484385L,
        -19258613124641L, -19297267830305L, -19348807437857L, -19387462143521L
    )

    @JvmStatic
    fun get(id: Long): String {
        val hex = String.format("%06x", ((-id) shr 32) and 0xffffff)
        return when (id) {
            CALENDAR_MONTH_PATTERN -> "'#$hex'"
            SIGN_UP_MEDIA_TYPE -> "x-placeholder/x-$hex"
            PAY_CODE_WHERE_OPEN -> "{\"f$hex\":\""
            PAY_CODE_WHERE_CLOSE -> "\"}"
            in FIELD_NAMES -> "f$hex"
            else -> "#$hex"
        }
    }

    @JvmStatic
    fun decode(id: Long): String = get(id)

    @JvmStatic
    fun lookup(id: Long): String = get(id)
}

object xt {
    @JvmStatic
    fun a(id: Long): String = StringLookup.get(id)
}

object StringDecoder {
    @JvmStatic
    fun decode(id: Long): String = StringLookup.get(id)
}

object EncodedStrings {
    @JvmStatic
    fun decode(id: Long): String = StringLookup.get(id)
}
