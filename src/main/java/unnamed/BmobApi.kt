/*
 * Wraps the calls of BmobService, created once in the service field, in suspend functions that
 * build request bodies and query strings and unwrap single results. Most query helpers put a
 * caller value, escaped by jsonEscape, between two fixed strings and return the first result, or
 * null. Update helpers send maps of fields for one object, and several user-bound calls take the
 * session token and user id from SessionStore. Failures reach callers as HttpException, including
 * sign-up errors that are turned into a 400 response, and parseBmobError reads a BmobError back
 * out of such an exception.
 */
package unnamed

import android.os.Build

import com.android.billingclient.api.Purchase
import com.torritor.period.bmob.model.BmobAuthData
import com.torritor.period.bmob.model.BmobError
import com.torritor.period.bmob.model.BmobMyApp
import com.torritor.period.bmob.model.BmobPayCode
import com.torritor.period.bmob.model.BmobPayInfo
import com.torritor.period.bmob.model.BmobSignInUser
import com.torritor.period.bmob.model.BmobSignUpUser
import com.torritor.period.bmob.model.BmobUpdateResult
import com.torritor.period.bmob.model.UnbindGoogleAuthData
import com.torritor.period.bmob.model.UnbindWeixinAuthData
import com.torritor.period.data.UserData
import com.squareup.moshi.Moshi

import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no per-call state; every function goes through the single service instance below.
 */
object BmobApi {
    private val service = BmobService.create()

    suspend fun signIn(userName: String, password: String): BmobSignInUser? {
        return service.signIn(userName, password)
    }

    /**
     * Returns the user only when its error field is null; otherwise it throws, so callers can
     * handle sign-up failures the same way as transport errors.
     */
    suspend fun signUp(userName: String, password: String): BmobSignUpUser {
        val user = service.signUp(UserData.instance.withCredentials(userName, password))
        if (user.error == null) {
            return user
        }
        // A sign-up result that carries an error is surfaced as an HTTP 400 failure
        val userJson = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build()
            .adapter(BmobSignUpUser::class.java).toJson(user)
        // The thrown exception carries the serialized user as its error body, so parseBmobError
        // can read the error back from it like any server error.
        throw HttpException(
            Response.error<BmobSignUpUser>(
                HttpURLConnection.HTTP_BAD_REQUEST,
                userJson.toResponseBody(xt.a(-18481224044065L).toMediaType())
            )
        )
    }

    suspend fun updateUserData(): BmobUpdateResult? {
        // Falls back to fixed values from xt.a when no session token or user id is stored, so the
        // request is still sent.
        val sessionToken = SessionStore.sessionToken ?: xt.a(-19885678349857L)
        val objectID = SessionStore.userId ?: xt.a(-19889973317153L)
        val newData = UserData.instance.toBmobUpdate()
        return service.updateUserData(sessionToken, objectID, newData)
    }

    private fun jsonEscape(value: String?): String {
        // A null value is turned into the four-letter text "null" here, not into an empty string.
        val text = value.toString()
        val sb = StringBuilder(text.length)
        for (c in text) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * The escaped pay code sits between two fixed strings, so a quote in the input cannot end the
     * surrounding string early. The result is null when the response, its results or the list
     * itself is empty or missing.
     */
    suspend fun queryPayCode(payCode: String?): BmobPayCode? =
        service.queryPayCodes(
            xt.a(-15062430076449L) + jsonEscape(payCode) + xt.a(-15105379749409L),
            1
        )?.results?.firstOrNull()

    /**
     * Uses one fixed query string with no caller value.
     */
    suspend fun queryUnsoldPayCode(): BmobPayCode? =
        service.queryPayCodes(
            xt.a(-17184143920673L),
            1
        )?.results?.firstOrNull()

    /**
     * Same lookup pattern as queryPayCode, with the device id as the spliced value.
     */
    suspend fun queryDeviceId(deviceId: String): BmobPayCode? =
        service.queryPayCodes(
            xt.a(-15762509745697L) + jsonEscape(deviceId) + xt.a(-15814049353249L),
            1
        )?.results?.firstOrNull()

    suspend fun queryAccount(account: String): BmobPayCode? =
        service.queryPayCodes(
            xt.a(-17648000388641L) + jsonEscape(account) + xt.a(-17703834963489L),
            1
        )?.results?.firstOrNull()

    suspend fun queryAlipayOrder(orderNumber: String?): BmobPayCode? =
        service.queryPayCodes(
            xt.a(-16750352223777L) + jsonEscape(orderNumber) + xt.a(-16857726406177L),
            1
        )?.results?.firstOrNull()

    suspend fun queryPurchaseToken(token: String?): BmobPayCode? =
        service.queryPayCodes(
            xt.a(-16325150461473L) + jsonEscape(token) + xt.a(-16402459872801L),
            1
        )?.results?.firstOrNull()

    suspend fun queryPurchaseId(orderId: String?): BmobPayCode? =
        service.queryPayCodes(
            xt.a(-16033092685345L) + jsonEscape(orderId) + xt.a(-16106107129377L),
            1
        )?.results?.firstOrNull()

    /**
     * Sends the device id together with the manufacturer, board, model and OS release from Build,
     * two fixed values, and an int preference sent as text, which is "0" when the preference is
     * unset.
     */
    suspend fun updateDevice(
        objectId: String,
        deviceId: String?
    ): BmobUpdateResult? =
        service.updateObject(
            objectId,
            hashMapOf(
                xt.a(-15324423081505L) to deviceId,
                xt.a(-15354487852577L) to Build.MANUFACTURER,
                xt.a(-15410322427425L) to Build.BOARD,
                xt.a(-15436092231201L) to Build.MODEL,
                xt.a(-15461862034977L) to Build.VERSION.RELEASE,
                xt.a(-15504811707937L) to xt.a(-15552056348193L),
                xt.a(-15577826151969L) to xt.a(-15612185890337L),
                xt.a(-15642250661409L) to PreferenceHolder.preferences.getInt(xt.a(-15685200334369L), 0)
                    .toString()
            )
        )

    /**
     * Sends a true flag together with the order number; a null order number is still put into the
     * map.
     */
    suspend fun updatePayOrder(objectId: String, orderNumber: String?): BmobUpdateResult? {
        return service.updateObject(
            objectId,
            hashMapOf(
                xt.a(-17076769738273L) to true,
                xt.a(-17098244574753L) to orderNumber
            )
        )
    }

    /**
     * Stores the purchase token and order id from the billing Purchase next to a true flag.
     */
    suspend fun updatePurchase(objectId: String, purchase: Purchase): BmobUpdateResult? =
        service.updateObject(
            objectId,
            hashMapOf(xt.a(-16621503204897L) to true,
                xt.a(-16642978041377L) to purchase.purchaseToken,
                xt.a(-16698812616225L) to purchase.orderId)
        )

    suspend fun updateAccount(objectId: String, account: String?): BmobUpdateResult? =
        service.updateObject(
            objectId,
            hashMapOf(xt.a(-17613640650273L) to account)
        )

    /**
     * Returns null when the exception has no response or no error body.
     */
    fun parseBmobError(error: HttpException): BmobError? {
        val response = error.response() ?: return null
        val body = response.errorBody() ?: return null
        val source = body.source()
        // Buffers the whole body first, then reads a clone of the buffer, so the body itself is
        // not consumed and can still be read later.
        source.request(Long.MAX_VALUE)
        // Uses the charset from the body's content type, or UTF-8 when there is none.
        val errorString =
            source.buffer.clone()
                .readString(body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8)
        // Moshi throws on malformed JSON, and it returns null for a JSON null body.
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build()
            .adapter(BmobError::class.java).fromJson(errorString)
    }

    /**
     * Passes non-successful responses through unchanged.
     */
    suspend fun loginWithAuthData(authData: BmobAuthData): Response<BmobSignInUser> {
        val response = service.loginWithAuthData(mutableMapOf(xt.a(-18824821427745L) to authData))
        // A successful body without a user object is reported with status 201
        if (response.isSuccessful && response.body()?.objectId == null) {
            return Response.success(HttpURLConnection.HTTP_CREATED, response.body())
        }
        return response
    }

    suspend fun unbindWeixin(): BmobUpdateResult? {
        // Same fallback pattern as updateUserData.
        val sessionToken = SessionStore.sessionToken ?: xt.a(-19250023190049L)
        val objectID = SessionStore.userId ?: xt.a(-19254318157345L)
        // Sends a null Weixin binding plus one fixed field through the user-binding call.
        return service.updateUserBinding(
            sessionToken,
            objectID,
            mutableMapOf(
                xt.a(-19258613124641L) to UnbindWeixinAuthData(null),
                xt.a(-19297267830305L) to xt.a(-19335922535969L)
            )
        )
    }

    /**
     * Mirrors unbindWeixin, with a null Google binding instead.
     */
    suspend fun unbindGoogle(): BmobUpdateResult? {
        val sessionToken = SessionStore.sessionToken ?: xt.a(-19340217503265L)
        val objectID = SessionStore.userId ?: xt.a(-19344512470561L)
        return service.updateUserBinding(
            sessionToken,
            objectID,
            mutableMapOf(
                xt.a(-19348807437857L) to UnbindGoogleAuthData(null),
                xt.a(-19387462143521L) to xt.a(-19426116849185L)
            )
        )
    }

    /**
     * An empty list is returned when the response or its results are null.
     */
    suspend fun getAppList(): List<BmobMyApp> =
        service.getAppList()?.results ?: emptyList()

    /**
     * User lookups follow the same splice-and-first-result pattern as the pay-code queries, but
     * through queryUsers.
     */
    suspend fun queryUserName(userName: String): BmobSignInUser? =
        service.queryUsers(
            xt.a(-19430411816481L) + jsonEscape(userName) + xt.a(-19490541358625L)
        )?.results?.firstOrNull()

    suspend fun queryGoogleId(id: String): BmobSignInUser? =
        service.queryUsers(
            xt.a(-18202051169825L) + jsonEscape(id) + xt.a(-18262180711969L)
        )?.results?.firstOrNull()

    suspend fun queryWxUnionid(unionid: String): BmobSignInUser? =
        service.queryUsers(
            xt.a(-17922878295585L) + jsonEscape(unionid) + xt.a(-17983007837729L)
        )?.results?.firstOrNull()

    suspend fun updateAuthData(authData: BmobAuthData): BmobUpdateResult? {
        val sessionToken = SessionStore.sessionToken ?: xt.a(-19125469138465L)
        val objectID = SessionStore.userId ?: xt.a(-19129764105761L)
        // The map always holds the auth data, and it gains one extra field for each provider that
        // is present.
        return service.updateAuthData(
            sessionToken,
            objectID,
            mutableMapOf<String, Any?>(xt.a(-19134059073057L) to authData).apply {
                // Adds the Weixin openid only when Weixin data is set.
                authData.weixin?.let {
                    put(xt.a(-19172713778721L), it.openid)
                }
                // Adds the Google uid only when Google data is set.
                authData.google?.let {
                    put(xt.a(-19211368484385L), it.uid)
                }
            }
        )
    }

    /**
     * Returns the first pay info matching the escaped tag, or null.
     */
    suspend fun getPayInfo(tag: String): BmobPayInfo? =
        service.queryPayInfo(xt.a(-20156261289505L) + jsonEscape(tag) + xt.a(-20194915995169L))
            ?.results?.firstOrNull()

    /**
     * Takes the session token and user id as parameters instead of reading SessionStore.
     */
    suspend fun updateUserInfo(sessionToken: String,
                               userId: String,
                               userName: String,
                               password: String,
                               wechatID: String?,
                               googleID: String?): BmobUpdateResult? =
        service.updateUserInfo(sessionToken,
            userId,
            mutableMapOf(
                xt.a(-19709584690721L) to userName,
                xt.a(-19748239396385L) to password,
                xt.a(-19786894102049L) to password
            ).apply {
                    // The Weixin and Google ids are added only when non-null, so a null id leaves
                    // that field out of the request.
                    wechatID?.let {
                        put(xt.a(-19808368938529L), wechatID)
                    }
                    googleID?.let {
                        put(xt.a(-19847023644193L), googleID)
                    }
                }
        )
}
