/*
 * Stand-in for the app's hidden-string table. The shipped app keeps its literal strings encoded and
 * looks them up by a negative id (xt.a, StringLookup.get/decode/lookup, StringDecoder.decode and
 * EncodedStrings.decode are that one lookup under several names; the others call this one). The table
 * and its decoder are not part of this code base, and this stand-in decodes nothing: it returns a
 * placeholder made from the id, unique per id and never the text, "#" and six hex digits of
 * ((-id) shr 32), so that a colour lookup on it shows a plain colour. Where a caller cannot run on that
 * form, it gives the same placeholder in the form that caller needs: a quoted literal for the calendar's
 * month pattern (DateTimeFormatter.ofPattern), a type/subtype for the media type of BmobApi.signUp,
 * and for the Bmob requests of the VIP and binding flows a field name ("f" and the six hex digits, as Bmob
 * takes only names that start with a letter): the keys of the bodies of BmobApi.updateDevice,
 * updatePayOrder, updatePurchase, updateAccount, updateAuthData, unbindWeixin and unbindGoogle. A
 * where-clause's opening gives {"<field>":" and its closing "}.
 *
 * Where the code uses one name under two ids, the second id gives the first one's placeholder:
 * - the generated adapters read their JSON names (options) as they write them (writer.name):
 *   BmobAuthDataJsonAdapter, WeixinAuthDataJsonAdapter, GoogleAuthDataJsonAdapter, and the weixin / qq
 *   names of UnbindWeixinAuthDataJsonAdapter / UnbindGoogleAuthDataJsonAdapter are BmobAuthData's;
 * - the authData key of BmobApi.loginWithAuthData, unbindWeixin and unbindGoogle is updateAuthData's,
 *   and the unbind bodies' id fields are the ones updateAuthData writes;
 * - the where fields of BmobApi's queries are the fields that the updates write: queryDeviceId's is
 *   updateDevice's device id, queryAccount's updateAccount's, queryAlipayOrder's updatePayOrder's order
 *   number, queryPurchaseToken's and queryPurchaseId's updatePurchase's token and order id; queryPayCode
 *   and getPayInfo query fields of their own, and queryUnsoldPayCode's whole where-clause is one hidden
 *   string, which the stand-in service can't read.
 */
package unnamed

object StringLookup {
    private const val CALENDAR_MONTH_PATTERN = -136287882006049L
    private const val SIGN_UP_MEDIA_TYPE = -18481224044065L
    private const val PAY_CODE_WHERE_OPEN = -15062430076449L
    private const val PAY_INFO_WHERE_OPEN = -20156261289505L
    private const val AUTH_DATA = -19134059073057L
    private const val WEIXIN = -53996308614689L
    private const val GOOGLE = -54026373385761L
    private val FIELD_NAMES = setOf(
        -15324423081505L, -15354487852577L, -15410322427425L, -15436092231201L,
        -15461862034977L, -15504811707937L, -15577826151969L, -15642250661409L,
        -17076769738273L, -17098244574753L, -16621503204897L, -16642978041377L, -16698812616225L,
        -17613640650273L, AUTH_DATA, -19172713778721L, -19211368484385L
    )
    private val SAME_NAME = mapOf(
        -53206034632225L to WEIXIN, -53236099403297L to GOOGLE,
        -38955333144097L to -40394147188257L, -39011167718945L to -40449981763105L, -39058412359201L to -40497226403361L,
        -35433459961377L to -36846504201761L, -35489294536225L to -36902338776609L, -35536539176481L to -36949583416865L,
        -54065028091425L to WEIXIN, -54790877564449L to WEIXIN, -28978124115489L to GOOGLE, -29686793719329L to GOOGLE,
        -18824821427745L to AUTH_DATA, -19258613124641L to AUTH_DATA, -19348807437857L to AUTH_DATA,
        -19297267830305L to -19172713778721L, -19387462143521L to -19211368484385L
    )
    /** Where-clause openings, by the field that each queries. */
    private val WHERE_FIELDS = mapOf(
        PAY_CODE_WHERE_OPEN to PAY_CODE_WHERE_OPEN, PAY_INFO_WHERE_OPEN to PAY_INFO_WHERE_OPEN,
        -15762509745697L to -15324423081505L, -17648000388641L to -17613640650273L,
        -16750352223777L to -17098244574753L, -16325150461473L to -16642978041377L, -16033092685345L to -16698812616225L
    )
    private val WHERE_CLOSES = setOf(
        -15105379749409L, -20194915995169L, -15814049353249L, -17703834963489L,
        -16857726406177L, -16402459872801L, -16106107129377L
    )

    private fun hex(id: Long): String = String.format("%06x", ((-id) shr 32) and 0xffffff)

    @JvmStatic
    fun get(id: Long): String {
        SAME_NAME[id]?.let { return get(it) }
        val hex = hex(id)
        return when (id) {
            CALENDAR_MONTH_PATTERN -> "'#$hex'"
            SIGN_UP_MEDIA_TYPE -> "x-placeholder/x-$hex"
            in WHERE_FIELDS -> "{\"f${hex(WHERE_FIELDS.getValue(id))}\":\""
            in WHERE_CLOSES -> "\"}"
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
