/*
 * Keeps the signed-in account in the shared preferences under five keys. save() only builds an
 * editor and holds it in pending, and commit() writes it at once on the calling thread. authData,
 * saveAccount() and clear() write in the background with apply(). The auto-login getters give
 * credentials only while a session token is stored.
 */
package unnamed

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torritor.period.bmob.model.BmobAuthData

/**
 * The signed-in account, kept in the preferences: save() stages a session and commit() writes it.
 * saveAccount() keeps only an account's credentials, for a later tryLogin().
 */
object SessionStore {
    private const val USER_ID = "user_id"
    private const val USER_NAME = "user_name"
    private const val PASSWORD = "password"
    private const val AUTH_DATA = "auth_data"
    private const val SESSION_TOKEN = "session_token"

    private val authDataAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(BmobAuthData::class.java)
    /**
     * Null when nothing is staged. A second save() before commit() replaces the first, so only the
     * last staged session is written.
     */
    private var pending: SharedPreferences.Editor? = null

    private val prefs: SharedPreferences
        get() = PreferenceHolder.preferences

    val userId: String?
        get() = prefs.getString(USER_ID, null)

    val sessionToken: String?
        get() = prefs.getString(SESSION_TOKEN, null)

    var authData: BmobAuthData?
        get() = prefs.getString(AUTH_DATA, null)?.let { authDataAdapter.fromJson(it) }
        set(value) {
            // Setting null stores a null string, which SharedPreferences treats as removing the
            // key.
            prefs.edit().putString(AUTH_DATA, value?.let { authDataAdapter.toJson(it) }).apply()
        }

    fun save(userId: String, userName: String?, password: String?, authData: BmobAuthData?, sessionToken: String) {
        pending = prefs.edit()
            .putString(USER_ID, userId)
            .putString(USER_NAME, userName)
            .putString(PASSWORD, password)
            .putString(AUTH_DATA, authData?.let { authDataAdapter.toJson(it) })
            .putString(SESSION_TOKEN, sessionToken)
    }

    fun commit() {
        // Does nothing if save() was not called first or clear() ran since.
        pending?.commit()
        pending = null
    }

    fun saveAccount(userName: String, password: String) {
        // Clearing first removes any session token, so autoLoginUserName() and autoLoginPassword()
        // return null until a new session is committed.
        clear()
        prefs.edit().putString(USER_NAME, userName).putString(PASSWORD, password).apply()
    }

    fun loginUserName(): String? = prefs.getString(USER_NAME, null)

    fun loginPassword(): String? = prefs.getString(PASSWORD, null)

    /** Whether the account's pay code is known, i.e. the account is bound to one. */
    fun isBound(): Boolean = PayCodeManager.payCode != null

    /** The stored credentials of a signed-in account. */
    fun autoLoginUserName(): String? = if (sessionToken == null) null else loginUserName()

    fun autoLoginPassword(): String? = if (sessionToken == null) null else loginPassword()

    fun clear() {
        // Dropping the staged editor means a later commit() cannot bring back a session that was
        // cleared.
        pending = null
        prefs.edit().remove(USER_ID).remove(USER_NAME).remove(PASSWORD).remove(AUTH_DATA).remove(SESSION_TOKEN).apply()
    }
}
