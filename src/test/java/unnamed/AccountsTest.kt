/*
 * Robolectric tests of LoginViewModel and SyncViewModel against BmobStub, which is started again
 * before each test. login() expects viewModel.login to throw exactly RuntimeException, then waits
 * for loginInfo to change and returns its Result. sync() blocks until the SyncViewModel callback
 * runs. The tests check sign-up followed by log-in, Bmob error codes, the launcher's sign-in,
 * WeChat bind and unbind, logout and data upload. They do so by reading the stub's user record and
 * SessionStore.
 */
package unnamed

import com.torritor.period.data.UserData
import java.time.LocalDate
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.torritor.period.bmob.model.BmobAuthData
import com.torritor.period.bmob.model.BmobLoginInfo
import com.torritor.period.bmob.model.WeixinAuthData
import com.torritor.period.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.bmob.BmobStub
import java.util.UUID

/** The account flows of LoginViewModel and SyncViewModel against the Bmob stand-in (stubs/bmob). */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var stub: BmobStub
    private val viewModel = LoginViewModel()
    /**
     * The random suffix keeps the user name from colliding with one created by another test.
     */
    private val name = "user" + UUID.randomUUID().toString().take(8)

    @Before
    fun startStub() {
        stub = BmobStub.start(context)
    }

    /**
     * previous defaults to the current value. The wait compares identity (!==), so an equal but
     * new object counts as a change. After the 10 s limit it returns the unchanged value, or
     * throws if that value is null.
     */
    private fun <T> LiveData<T>.next(previous: T? = value): T {
        until { value !== previous }
        return value!!
    }

    /** login() signs up or logs in behind the signature check, which throws to its caller. */
    private fun login(password: String): Result<BmobLoginInfo> {
        val previous = viewModel.loginInfo.value
        // The exact class is checked next, since assertThrows also accepts subclasses.
        val check = assertThrows(RuntimeException::class.java) { viewModel.login(name, password, autoLogin = false) }
        assertEquals(RuntimeException::class.java, check.javaClass)
        // previous is read before the call, so a value posted while login runs still counts as
        // new.
        return viewModel.loginInfo.next(previous).data
    }

    @Test
    fun signUpThenLogInWithTakenName() {
        val signUp = login("secret").getOrThrow()
        assertTrue(signUp.isSignUp)
        assertEquals(signUp.sessionToken, SessionStore.sessionToken)
        assertEquals(name, SessionStore.loginUserName())
        // the name is taken now (202), so the same credentials log in
        val logIn = login("secret").getOrThrow()
        assertEquals(false, logIn.isSignUp)
        // The same userId shows that the second call reached the account the first call created.
        assertEquals(signUp.userId, logIn.userId)
    }

    @Test
    fun wrongPasswordFailsWithBmobError101() {
        login("secret")
        // The second attempt fails. Its Result holds an HttpException whose error body
        // parseBmobError reads.
        val error = login("wrong").exceptionOrNull() as HttpException
        assertEquals(101, BmobApi.parseBmobError(error)?.code)
    }

    @Test
    fun launcherStartSignsInAgainWithStoredCredentials() {
        val first = login("secret").getOrThrow()
        // Setting up MainActivity is expected to sign in again with the stored credentials, giving
        // a new token for the same userId.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        until { SessionStore.sessionToken != first.sessionToken }
        assertEquals(first.userId, SessionStore.userId)
        assertTrue(SessionStore.sessionToken != first.sessionToken)
    }

    @Test
    fun bindAndUnbindReachTheUsersRecord() {
        login("secret")
        viewModel.bindWx("unionid", "token", 7200)
        // next() waits for bindAuth to change, and its data splits into the auth type and the
        // Result.
        val (type, bind) = viewModel.bindAuth.next().data
        assertEquals(AuthType.WEIXIN, type)
        assertTrue(bind.isSuccess)
        val authKey = StringLookup.get(-19134059073057L)
        assertNotNull(stub.user(name)!![authKey])
        viewModel.unbindWx()
        assertTrue(viewModel.unbindResult.next().data.isSuccess)
        // the unbind body keeps its null value (AlwaysSerializeNullsFactory), clearing the binding
        val unbound = stub.user(name)!![StringLookup.get(-19258613124641L)] as Map<*, *>
        assertTrue(unbound.containsKey(StringLookup.get(-54790877564449L)))
    }

    @Test
    fun authDataLoginKeepsTheServicesRefusal() {
        // the stand-in refuses a user without a name (108), as Bmob does
        val response = runBlocking { BmobApi.loginWithAuthData(BmobAuthData(WeixinAuthData("token", 7200, "unionid"), null)) }
        assertEquals(400, response.code())
        assertEquals(108, BmobApi.parseBmobError(HttpException(response))?.code)
    }

    private fun sync(sync: SyncViewModel = SyncViewModel()) {
        var synced = false
        sync.syncData { synced = true }
        until { synced }
    }

    @Test
    fun logoutClearsSessionAndPayCodeAndKeepsTheRecordsForTheNextSync() {
        login("secret")
        // Two starts a month apart give two periods in the local data before the first sync.
        UserData.instance = UserData().recordStart(LocalDate.of(2026, 10, 1)).recordStart(LocalDate.of(2026, 11, 1))
        sync()
        PayCodeManager.usePayCode("code")
        viewModel.logout(context)
        assertNull(SessionStore.sessionToken)
        assertNull(SessionStore.loginUserName())
        assertNull(PayCodeManager.payCode)
        // Local records survive logout. Once the user logs in and syncs again, the server record
        // holds both periods.
        assertEquals(2, UserData.instance.periodCount())
        login("secret")
        sync()
        assertEquals(2, (stub.user(name)!!["myHistory"] as List<*>).size)
    }

    @Test
    fun syncUploadsDataAndReportsLostSession() {
        login("secret")
        UserData.instance = UserData(circleNum = 30).recordStart(LocalDate.of(2026, 11, 1))
        val sync = SyncViewModel()
        sync(sync)
        // The stored number comes back as a Double, hence 30.0.
        assertEquals(30.0, stub.user(name)!!["circleNum"])
        assertEquals(1, (stub.user(name)!!["myHistory"] as List<*>).size)
        // An unknown session token is saved and committed so that the next sync fails. Passing
        // null as the callback leaves result as the only signal to wait on.
        SessionStore.save(SessionStore.userId!!, name, "secret", null, "lost")
        SessionStore.commit()
        sync.syncData(null)
        assertNotNull(sync.result.next())
    }
}
