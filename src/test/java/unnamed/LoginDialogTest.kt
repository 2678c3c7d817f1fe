/*
 * Compose tests on MainActivity of the dialogs AccountDialogs shows, of how WechatAuthProvider
 * matches answers, and of restoring a purchase by pay code from VipActivity. Tests that send
 * requests start BmobStub with the activity. They call LoginViewModel.login on the UI thread and
 * use until() to pump the main looper while the stub answers. Nodes are found by the text of
 * string resources, so editing those strings changes what the tests look for.
 */
package unnamed

import com.torritor.period.main.MainActivity
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import com.torritor.period.bmob.model.BmobAuthData
import com.torritor.period.bmob.model.WeixinAuthData
import java.util.UUID
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.widget.EditText
import android.widget.TextView
import com.torritor.period.iap.VipActivity
import org.robolectric.Robolectric
import com.torritor.period.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torritor.auth.wechat.WechatAuthProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.bmob.BmobStub

/** The login dialog as the settings list shows it: the consent box gates its buttons. */
@RunWith(RobolectricTestRunner::class)
class LoginDialogTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun consentBoxBlocksLoginButtons() {
        // Shown on the UI thread with both callbacks empty.
        rule.runOnUiThread { AccountDialogs.showLogin(rule.activity, {}, {}) }
        val text = { id: Int -> rule.activity.getString(id) }

        // With the consent box unticked, the login button only shows a toast, and no user-name
        // field appears.
        rule.onNodeWithText(text(R.string.account_login)).performClick()
        assertEquals(text(R.string.privacy_revoking), ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText(text(R.string.login_user_name)).assertDoesNotExist()

        // isToggleable() must match a single node, the consent box, and that box must start
        // unticked.
        rule.onNode(isToggleable()).assertIsOff().performClick()
        rule.onNodeWithText(text(R.string.account_login)).performClick()
        rule.onNodeWithText(text(R.string.login_user_name)).assertExists()
        // Cancel closes the user-name form before the WeChat button is tried.
        rule.onNodeWithText(text(android.R.string.cancel)).performClick()
        // the WeChat app is absent: the SDK's answer
        rule.onNodeWithText(text(R.string.wechat_login)).performClick()
        assertEquals(text(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wechatAuthWaitsForItsOwnAnswer() {
        val activity = rule.activity
        val provider = WechatAuthProvider(activity, "app", "secret")
        val answer = { code: Int -> SendAuth.Resp().apply { errCode = code; errStr = "e$code" } }
        // the answer to an earlier sign-in is still held
        WeChatManager.getEventHandler().onResp(answer(BaseResp.ErrCode.ERR_USER_CANCEL))
        val result = runBlocking {
            val flow = provider.auth(activity)
            val first = async { flow.first() }
            // yield lets the async collector start and subscribe before the second answer is sent.
            yield()
            WeChatManager.getEventHandler().onResp(answer(BaseResp.ErrCode.ERR_AUTH_DENIED))
            first.await()
        }
        // errStr is "e" followed by the code, so the expected text "e-4" goes with
        // ERR_AUTH_DENIED.
        assertEquals(Error(BaseResp.ErrCode.ERR_AUTH_DENIED, "e-4"), result)
    }

    @Test
    fun unbindAfterLoggingIntoABoundAccount() {
        val stub = BmobStub.start(rule.activity)
        val name = "bound" + UUID.randomUUID().toString().take(8)
        // Scoped to the activity through ViewModelProvider, rather than constructed directly.
        val viewModel = ViewModelProvider(rule.activity)[LoginViewModel::class.java]
        val login = {
            // login() signs up or logs in behind the signature check, which throws to its caller
            rule.runOnUiThread { assertThrows(RuntimeException::class.java) { viewModel.login(name, "secret", false) } }
            until { SessionStore.sessionToken != null }
        }
        login()
        // WeChat auth data is bound to the signed-in user directly through BmobApi. The session is
        // then cleared, so the next login reaches an account that is already bound.
        runBlocking { BmobApi.updateAuthData(BmobAuthData(WeixinAuthData("token", 7200, "unionid"), null)) }
        SessionStore.clear()
        login()
        rule.runOnUiThread { AccountDialogs.show(rule.activity, {}, {}) }
        rule.onNodeWithText(rule.activity.getString(R.string.dialog_account_details_unbind)).performClick()
        val bind = rule.activity.getString(R.string.dialog_account_details_bind)
        // The bind button appearing in place of unbind shows the unbind finished.
        until { rule.onAllNodesWithText(bind).fetchSemanticsNodes().isNotEmpty() }
        val authData = stub.user(name)!![StringLookup.get(-19134059073057L)] as Map<*, *>
        assertTrue(authData.containsKey(StringLookup.get(-53996308614689L)))
        // The key must stay in the record with a null value rather than be removed.
        assertNull(authData[StringLookup.get(-53996308614689L)])
    }

    @Test
    fun restoreByPayCodeLogsIntoTheCodesAccount() {
        val stub = BmobStub.start(rule.activity)
        val name = "owner" + UUID.randomUUID().toString().take(8)
        runBlocking { BmobApi.signUp(name, "secret") }
        val payCode = UUID.randomUUID().toString().take(8)
        // Keeps the text between the first {" and the next quote of a looked-up string and uses it
        // as a field name.
        val whereField = StringLookup.get(-15062430076449L).substringAfter("{\"").substringBefore('"')
        // The PayCode entry links the code to the owner's name.
        stub.add("PayCode", mapOf("payCode" to payCode, whereField to payCode, StringLookup.get(-17613640650273L) to name))
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        vip.findViewById<EditText>(R.id.pay_code_input).setText(payCode)
        vip.findViewById<TextView>(R.id.restore_code_button).performClick()
        val text = { id: Int -> rule.activity.getString(id) }
        // Restoring is expected to bring up the login dialog, which is then waited for by its
        // login button.
        until { rule.onAllNodesWithText(text(R.string.account_login)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText(text(R.string.account_login)).performClick()
        // The owner's name is already filled in, so only the password is typed.
        rule.onNodeWithText(name).assertExists()
        rule.onNodeWithText(text(R.string.login_password)).performTextInput("secret")
        rule.onNodeWithText(text(android.R.string.ok)).performClick()
        until { VipManager.isVip() }
        assertEquals(payCode, PayCodeManager.payCode)
        assertEquals(name, SessionStore.loginUserName())
    }

    @Test
    fun accountDetailsShowTheAccountAndLogOut() {
        BmobStub.start(rule.activity)
        val user = runBlocking { BmobApi.signUp("details", "secret") }
        // The session is stored and committed directly, without going through LoginViewModel.
        SessionStore.save(user.objectId!!, "details", "secret", null, user.sessionToken!!)
        SessionStore.commit()
        rule.runOnUiThread { AccountDialogs.show(rule.activity, {}, {}) }
        rule.onNodeWithText("details").assertExists()
        rule.onNodeWithText(rule.activity.getString(R.string.dialog_account_details_logout)).performClick()
        assertNull(SessionStore.sessionToken)
        // Logging out clears the token, and the dialog stops showing the account name.
        rule.onNodeWithText("details").assertDoesNotExist()
    }
}
