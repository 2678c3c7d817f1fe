/*
 * Runs account sign-up, sign-in, WeChat and Google login, binding, unbinding and logout in
 * viewModelScope, and reports outcomes through three LiveData streams. Every successful login
 * saves the session with SessionStore.save and then SessionStore.commit before posting success.
 * Some login paths then consume a pay code through PayCodeManager. The loginExisting* methods
 * first use BmobApi lookups to check that the credential maps to an account record not flagged
 * invalid, and post a specific exception otherwise. Most failures are caught, logged and posted as
 * Result.failure instead of being thrown to the caller.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torritor.period.PeriodApp
import com.torritor.period.bmob.AccountUnbindGoogleException
import com.torritor.period.bmob.AccountUnbindPayCodeException
import com.torritor.period.bmob.AccountUnbindWechatException
import com.torritor.period.bmob.model.BmobAuthData
import com.torritor.period.bmob.model.BmobLoginInfo
import com.torritor.period.bmob.model.GoogleAuthData
import com.torritor.period.bmob.model.WeixinAuthData
import com.torritor.period.security.NativeInterface
import com.torritor.period.setting.PayCodeInvalidException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Keeps no fields beyond the three LiveData backings; session data is written to SessionStore and
 * read back only by autoLogin and tryLogin.
 */
class LoginViewModel : ViewModel() {

    /**
     * Backing field for loginInfo; sign-up, signIn, loginWithWx and loginWithGoogle all post here,
     * so one observer sees the outcome whichever method started it. Values are assigned with
     * .value, which needs the main thread; viewModelScope dispatches on the main dispatcher, so
     * the assignments inside launch blocks meet that rule.
     */
    private val loginInfoData = MutableLiveData<Resource<Result<BmobLoginInfo>>>()
    val loginInfo: LiveData<Resource<Result<BmobLoginInfo>>>
        get() = this.loginInfoData

    /**
     * Each binding result is paired with its AuthType, so one stream can serve both bindWx and
     * bindGoogle, failures included.
     */
    private val bindAuthData = MutableLiveData<Resource<Pair<AuthType, Result<BmobAuthData>>>>()
    val bindAuth: LiveData<Resource<Pair<AuthType, Result<BmobAuthData>>>>
        get() = this.bindAuthData

    /**
     * Success carries the AuthType that was unbound, but a failure carries only the exception, so
     * the stream alone does not say which unbind failed.
     */
    private val unbindResultData = MutableLiveData<Resource<Result<AuthType>>>()
    val unbindResult: LiveData<Resource<Result<AuthType>>>
        get() = this.unbindResultData

    /**
     * The opt-in is needed for toUByteArray in the signature check below.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun login(userName: String, password: String, autoLogin: Boolean) {
        // The coroutine is only started here. The signature check below runs on the calling thread
        // after launch returns, so a mismatch throws out of login itself and not out of the
        // coroutine.
        viewModelScope.launch {
            try {
                // Sign-up is tried first. A success means a brand-new account, hence isSignUp =
                // true below.
                val bmobLoginInfo = BmobApi.signUp(userName, password)
                val objectId = bmobLoginInfo.objectId
                val sessionToken = bmobLoginInfo.sessionToken
                // A sign-up response lacking objectId or sessionToken cannot form a session, so it
                // is reported as IllegalStateException and nothing is stored.
                if (objectId == null || sessionToken == null) {
                    loginInfoData.value = Resource(Result.failure(IllegalStateException()))
                } else {
                    val loginInfo = BmobLoginInfo(objectId, userName, sessionToken, isSignUp = true)
                    // Sign-up stores no auth data. The store is saved and committed before success
                    // is posted, the same order every successful path uses.
                    SessionStore.save(
                        userId = loginInfo.userId,
                        userName = loginInfo.userName,
                        password = password,
                        authData = null,
                        sessionToken = loginInfo.sessionToken
                    )
                    SessionStore.commit()
                    loginInfoData.value = Resource(Result.success(loginInfo))
                }
            } catch (e: HttpException) {
                e.printStackTrace()
                try {
                    // If the error body cannot be parsed into a Bmob error, the coroutine returns
                    // without posting, and loginInfo keeps its previous value.
                    val errorInfo = BmobApi.parseBmobError(e) ?: return@launch
                    when (errorInfo.code) {
                        // 202: fall back to signing in with the same credentials
                        202 -> {
                            // signIn gets no payCode here, so this fallback consumes no pay code;
                            // signIn posts its own result.
                            signIn(userName, password, autoLogin)
                        }
                        else -> loginInfoData.value = Resource(Result.failure(e))
                    }
                } catch (e: Exception) {
                    // Catches failures from parseBmobError; signIn catches its own exceptions.
                    e.printStackTrace()
                    loginInfoData.value = Resource(Result.failure(e))
                }
            } catch (e: IOException) {
                // Failures with no HTTP response at all land here rather than in the HttpException
                // branch.
                e.printStackTrace()
                loginInfoData.value = Resource(Result.failure(e))
            }
        }
        // Abort when the app's signing certificate is not one of the expected signatures
        val signature = NativeInterface().getSignature()
        // An empty signature skips the check entirely.
        if (signature.isNotEmpty()) {
            // Bytes become unsigned before formatting so each prints as 00 to ff: byte -1 becomes
            // 255 and prints as ff, while byte 10 prints as a and is padded to 0a. The pieces are
            // joined with the separator from xt.a, and the result must be contained in signature.
            val sh1 = NativeInterface().getSHA1Signature(PeriodApp.getInstance())
                ?.toUByteArray()
                ?.joinToString(xt.a(-95219404721697L)) {
                    it.toString(16).padStart(2, '0')
                }
            // A null fingerprint is treated the same as a mismatch.
            if (sh1 == null || !signature.contains(sh1)) {
                throw RuntimeException()
            }
        }
    }

    /**
     * The account record decides the outcome before any sign-in is attempted.
     */
    fun loginExistingAccount(userName: String, password: String) {
        viewModelScope.launch {
            try {
                val accountInfo = BmobApi.queryAccount(userName)
                // With no account record, the credentials are still stored via saveAccount, but
                // the caller gets AccountUnbindPayCodeException instead of a session.
                if (accountInfo == null) {
                    SessionStore.saveAccount(userName, password)
                    loginInfoData.value = Resource(Result.failure(AccountUnbindPayCodeException()))
                } else {
                    // isInvalid is nullable, and only an explicit true blocks login, so null
                    // counts as valid.
                    if (accountInfo.isInvalid == true) {
                        loginInfoData.value = Resource(Result.failure(PayCodeInvalidException()))
                    } else {
                        // The record's payCode is passed on, so signIn consumes it only after the
                        // session has been saved and committed.
                        signIn(userName, password, autoLogin = false, payCode = accountInfo.payCode)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loginInfoData.value = Resource(Result.failure(e))
            }
        }
    }

    /**
     * Resolves the WeChat unionid in two lookups: queryWxUnionid returns a record whose unionid
     * field is then used as the account name for queryAccount. Only when both records exist and
     * the account is not invalid does it go on to loginWithWx, which launches its own coroutine.
     */
    fun loginExistingWx(wxUserName: String, unionid: String, accessToken: String, expiresIn: Long) {
        viewModelScope.launch {
            try {
                val wxUserInfo = BmobApi.queryWxUnionid(unionid)
                if (wxUserInfo == null) {
                    loginInfoData.value = Resource(Result.failure(AccountUnbindWechatException()))
                } else {
                    val account = wxUserInfo.unionid
                    // A record without a unionid cannot be mapped to an account, so it is reported
                    // as NullPointerException.
                    if (account == null) {
                        loginInfoData.value = Resource(Result.failure(NullPointerException()))
                    } else {
                        val accountInfo = BmobApi.queryAccount(account)
                        if (accountInfo == null) {
                            loginInfoData.value = Resource(Result.failure(AccountUnbindPayCodeException()))
                        } else {
                            if (accountInfo.isInvalid == true) {
                                loginInfoData.value = Resource(Result.failure(PayCodeInvalidException()))
                            } else {
                                loginWithWx(wxUserName, unionid, accessToken, expiresIn, payCode = accountInfo.payCode)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loginInfoData.value = Resource(Result.failure(e))
            }
        }
    }

    /**
     * Same two-step lookup as loginExistingWx, keyed by the Google id; the found record's unionid
     * field names the account.
     */
    fun loginExistingGoogle(displayName: String, id: String, idToken: String) {
        viewModelScope.launch {
            try {
                val googleUserInfo = BmobApi.queryGoogleId(id)
                if (googleUserInfo == null) {
                    loginInfoData.value = Resource(Result.failure(AccountUnbindGoogleException()))
                } else {
                    val account = googleUserInfo.unionid
                    if (account == null) {
                        loginInfoData.value = Resource(Result.failure(NullPointerException()))
                    } else {
                        val accountInfo = BmobApi.queryAccount(account)
                        if (accountInfo == null) {
                            loginInfoData.value = Resource(Result.failure(AccountUnbindPayCodeException()))
                        } else {
                            if (accountInfo.isInvalid == true) {
                                loginInfoData.value = Resource(Result.failure(PayCodeInvalidException()))
                            } else {
                                // loginWithGoogle starts a separate coroutine, so this coroutine
                                // ends before that login completes.
                                loginWithGoogle(displayName, id, idToken, payCode = accountInfo.payCode)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loginInfoData.value = Resource(Result.failure(e))
            }
        }
    }

    /**
     * Shared sign-in step for login's 202 fallback, loginExistingAccount, autoLogin and tryLogin.
     * It is suspend, so it runs inside the caller's coroutine, and it catches Exception itself and
     * posts to loginInfo on every outcome.
     */
    private suspend fun signIn(userName: String, password: String, autoLogin: Boolean, payCode: String? = null) {
        try {
            val bmobLoginInfo = BmobApi.signIn(userName, password)
            val objectId = bmobLoginInfo?.objectId
            val sessionToken = bmobLoginInfo?.sessionToken
            // A missing body, id or token is reported as NullPointerException, and nothing is
            // saved.
            if (bmobLoginInfo == null || objectId == null || sessionToken == null) {
                loginInfoData.value = Resource(Result.failure(NullPointerException()))
            } else {
                bmobLoginInfo.autoLogin = autoLogin
                // isSignUp = false is what sets this result apart from a fresh sign-up in login.
                val loginInfo = BmobLoginInfo(objectId, userName, sessionToken, isSignUp = false)
                SessionStore.save(
                    userId = objectId,
                    userName = userName,
                    password = password,
                    authData = bmobLoginInfo.authData,
                    sessionToken = sessionToken
                )
                SessionStore.commit()
                loginInfoData.value = Resource(Result.success(loginInfo))
                // The pay code is consumed only after the session is committed and success is
                // posted. If usePayCode throws, the catch below posts a failure after that
                // success.
                payCode?.let {
                    PayCodeManager.usePayCode(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loginInfoData.value = Resource(Result.failure(e))
        }
    }

    /**
     * Reads the credentials saved for auto-login; if either is missing it returns without
     * launching or posting anything.
     */
    fun autoLogin() {
        val userName = SessionStore.autoLoginUserName() ?: return
        val password = SessionStore.autoLoginPassword() ?: return
        viewModelScope.launch {
            signIn(userName, password, autoLogin = true)
        }
    }

    /**
     * Works like autoLogin, but with the ordinary login credentials and autoLogin = false.
     */
    fun tryLogin() {
        val userName = SessionStore.loginUserName() ?: return
        val password = SessionStore.loginPassword() ?: return
        viewModelScope.launch {
            signIn(userName, password, autoLogin = false)
        }
    }

    /**
     * Logs in through loginWithAuthData with WeChat credentials, and the HTTP status picks the
     * branch. 201 (HTTP_CREATED) means the server created a user, which then gets a chosen user
     * name and a generated password. Any other status is handled as an existing user.
     */
    fun loginWithWx(userName: String, unionid: String, accessToken: String, expiresIn: Long, payCode: String? = null) {
        viewModelScope.launch {
            try {
                val weixin = WeixinAuthData(accessToken, expiresIn, unionid)
                val bmobAuthData = BmobAuthData(weixin = weixin, google = null)
                val loginInfoWithCode = BmobApi.loginWithAuthData(bmobAuthData)
                val loginInfo = loginInfoWithCode.body()
                // Checking loginInfo?.objectId == null also covers a null body, so the lines below
                // use loginInfo and its id and token without safe calls.
                if (loginInfo?.objectId == null || loginInfo.sessionToken == null) {
                    loginInfoData.value = Resource(Result.failure(NullPointerException()))
                } else {
                    when (loginInfoWithCode.code()) {
                        // This branch marks the user as new (isSignUp = true). No pay code is
                        // consumed here.
                        HttpURLConnection.HTTP_CREATED -> {
                            var newUserName = userName
                            // If the requested name is taken, the RandomSuffix.nextString(5)
                            // result is appended, so a taken name lily becomes lily followed by
                            // that suffix.
                            if (BmobApi.queryUserName(newUserName) != null) {
                                newUserName += RandomSuffix.nextString(5)
                            }
                            // The password is a fixed prefix from xt.a plus a random suffix, and
                            // it is saved in SessionStore below as the account password.
                            val newPassword = xt.a(-125589118471713L) + RandomSuffix.nextString(5)
                            // The unionid goes in the WeChat argument, and the Google argument is
                            // null.
                            val updateResult = BmobApi.updateUserInfo(loginInfo.sessionToken, loginInfo.objectId, newUserName, newPassword, unionid, null)
                            // If the update returns null, nothing is saved and no value is posted
                            // for this attempt.
                            if (updateResult != null) {
                                val info = BmobLoginInfo(loginInfo.objectId, newUserName, loginInfo.sessionToken, isSignUp = true)
                                SessionStore.save(
                                    userId = info.userId,
                                    userName = info.userName,
                                    password = newPassword,
                                    authData = BmobAuthData(weixin = weixin, google = loginInfo.authData?.google),
                                    sessionToken = info.sessionToken
                                )
                                SessionStore.commit()
                                loginInfoData.value = Resource(Result.success(info))
                            }
                        }
                        else -> {
                            // For an existing user, the server's unionid and password fields
                            // become the local user name and password by default.
                            val weixinOpenId = loginInfo.authData?.weixin?.openid
                            var newUserName = loginInfo.unionid
                            var newPassword = loginInfo.password
                            // When the WeChat openid equals the account's unionid, the account is
                            // renamed the same way as a new one. For example, openid u1 with
                            // unionid u1 triggers the rename, while a different unionid keeps the
                            // server values. Two nulls also compare equal here.
                            if (weixinOpenId == loginInfo.unionid) {
                                newUserName = userName
                                if (BmobApi.queryUserName(newUserName) != null) {
                                    newUserName += RandomSuffix.nextString(5)
                                }
                                newPassword = xt.a(-125602003373601L) + RandomSuffix.nextString(5)
                                val updateResult = BmobApi.updateUserInfo(loginInfo.sessionToken, loginInfo.objectId, newUserName, newPassword, unionid, null)
                                // A failed rename falls back to the server's original name and
                                // password, so the saved session still matches the server account.
                                if (updateResult == null) {
                                    newUserName = loginInfo.unionid
                                    newPassword = loginInfo.password
                                }
                            }
                            loginInfo.autoLogin = false
                            val info = BmobLoginInfo(loginInfo.objectId, newUserName, loginInfo.sessionToken, isSignUp = false)
                            SessionStore.save(
                                userId = info.userId,
                                userName = info.userName,
                                password = newPassword,
                                authData = BmobAuthData(weixin = weixin, google = loginInfo.authData?.google),
                                sessionToken = info.sessionToken
                            )
                            SessionStore.commit()
                            loginInfoData.value = Resource(Result.success(info))
                            // Only this existing-user branch consumes the pay code, and only after
                            // the session is committed.
                            payCode?.let {
                                PayCodeManager.usePayCode(it)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loginInfoData.value = Resource(Result.failure(e))
            }
        }
    }

    /**
     * Google counterpart of loginWithWx with the same split between 201 and any other status. The
     * current time in milliseconds at the moment of the call is passed into GoogleAuthData.
     */
    fun loginWithGoogle(displayName: String, id: String, idToken: String, payCode: String? = null) {
        viewModelScope.launch {
            try {
                val google = GoogleAuthData(idToken, System.currentTimeMillis(), id)
                val bmobAuthData = BmobAuthData(weixin = null, google = google)
                val loginInfoWithCode = BmobApi.loginWithAuthData(bmobAuthData)
                val loginInfo = loginInfoWithCode.body()
                if (loginInfo?.objectId == null || loginInfo.sessionToken == null) {
                    loginInfoData.value = Resource(Result.failure(NullPointerException()))
                } else {
                    when (loginInfoWithCode.code()) {
                        // For a new user, the Google display name is the base user name, with a
                        // random suffix appended if it is taken.
                        HttpURLConnection.HTTP_CREATED -> {
                            var newUserName = displayName
                            if (BmobApi.queryUserName(newUserName) != null) {
                                newUserName += RandomSuffix.nextString(5)
                            }
                            val newPassword = xt.a(-101618905992737L) + RandomSuffix.nextString(5)
                            // The Google id goes in the last argument and the WeChat argument is
                            // null, mirroring loginWithWx.
                            val updateResult = BmobApi.updateUserInfo(loginInfo.sessionToken, loginInfo.objectId, newUserName, newPassword, null, id)
                            if (updateResult != null) {
                                val info = BmobLoginInfo(loginInfo.objectId, newUserName, loginInfo.sessionToken, isSignUp = true)
                                SessionStore.save(
                                    userId = info.userId,
                                    userName = info.userName,
                                    password = newPassword,
                                    authData = BmobAuthData(weixin = loginInfo.authData?.weixin, google = google),
                                    sessionToken = info.sessionToken
                                )
                                SessionStore.commit()
                                loginInfoData.value = Resource(Result.success(info))
                            }
                        }
                        else -> {
                            // Unlike the WeChat path, an existing user is not renamed; the
                            // server's unionid and password are stored as they are.
                            loginInfo.autoLogin = false
                            val info = BmobLoginInfo(loginInfo.objectId, loginInfo.unionid, loginInfo.sessionToken, isSignUp = false)
                            SessionStore.save(
                                userId = info.userId,
                                userName = info.userName,
                                password = loginInfo.password,
                                authData = BmobAuthData(weixin = loginInfo.authData?.weixin, google = google),
                                sessionToken = info.sessionToken
                            )
                            SessionStore.commit()
                            loginInfoData.value = Resource(Result.success(info))
                            payCode?.let {
                                PayCodeManager.usePayCode(it)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loginInfoData.value = Resource(Result.failure(e))
            }
        }
    }

    /**
     * A null result from updateAuthData counts as failure (NullPointerException). On success, the
     * locally built auth data is posted rather than anything from the server.
     */
    fun bindWx(unionid: String, accessToken: String, expiresIn: Long) {
        viewModelScope.launch {
            try {
                val weixin = WeixinAuthData(accessToken, expiresIn, unionid)
                val bmobAuthData = BmobAuthData(weixin = weixin, google = null)
                val updateResult = BmobApi.updateAuthData(bmobAuthData)
                if (updateResult != null) {
                    bindAuthData.value = Resource(AuthType.WEIXIN to Result.success(bmobAuthData))
                } else {
                    bindAuthData.value = Resource(AuthType.WEIXIN to Result.failure(NullPointerException()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bindAuthData.value = Resource(AuthType.WEIXIN to Result.failure(e))
            }
        }
    }

    /**
     * Same flow as bindWx for Google; the timestamp in GoogleAuthData is taken when binding
     * starts.
     */
    fun bindGoogle(id: String, idToken: String) {
        viewModelScope.launch {
            try {
                val google = GoogleAuthData(idToken, System.currentTimeMillis(), id)
                val bmobAuthData = BmobAuthData(weixin = null, google = google)
                val updateResult = BmobApi.updateAuthData(bmobAuthData)
                if (updateResult != null) {
                    bindAuthData.value = Resource(AuthType.GOOGLE to Result.success(bmobAuthData))
                } else {
                    bindAuthData.value = Resource(AuthType.GOOGLE to Result.failure(NullPointerException()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bindAuthData.value = Resource(AuthType.GOOGLE to Result.failure(e))
            }
        }
    }

    /**
     * Runs synchronously: it clears the stored session, then the pay code state, then other local
     * data, with no server call and no LiveData update. The application context is passed rather
     * than the caller's.
     */
    fun logout(context: Context) {
        SessionStore.clear()
        PayCodeManager.clear()
        SessionCleaner.DEFAULT.clearAll(context.applicationContext)
    }

    /**
     * A null result from unbindWeixin is reported as NullPointerException; the stored session is
     * not changed in either case.
     */
    fun unbindWx() {
        viewModelScope.launch {
            try {
                val updateResult = BmobApi.unbindWeixin()
                if (updateResult != null) {
                    unbindResultData.value = Resource(Result.success(AuthType.WEIXIN))
                } else {
                    unbindResultData.value = Resource(Result.failure(NullPointerException()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                unbindResultData.value = Resource(Result.failure(e))
            }
        }
    }

    /**
     * Same flow as unbindWx, using unbindGoogle and reporting AuthType.GOOGLE on success.
     */
    fun unbindGoogle() {
        viewModelScope.launch {
            try {
                val updateResult = BmobApi.unbindGoogle()
                if (updateResult != null) {
                    unbindResultData.value = Resource(Result.success(AuthType.GOOGLE))
                } else {
                    unbindResultData.value = Resource(Result.failure(NullPointerException()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                unbindResultData.value = Resource(Result.failure(e))
            }
        }
    }

}
