package unnamed

import com.torritor.period.main.MainActivity
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torritor.period.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        rule.runOnUiThread { AccountDialogs.showLogin(rule.activity, {}, {}) }
        val text = { id: Int -> rule.activity.getString(id) }

        rule.onNodeWithText(text(R.string.account_login)).performClick()
        assertEquals(text(R.string.privacy_revoking), ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText(text(R.string.login_user_name)).assertDoesNotExist()

        rule.onNode(isToggleable()).assertIsOff().performClick()
        rule.onNodeWithText(text(R.string.account_login)).performClick()
        rule.onNodeWithText(text(R.string.login_user_name)).assertExists()
        rule.onNodeWithText(text(android.R.string.cancel)).performClick()
        // the WeChat app is absent: the SDK's answer
        rule.onNodeWithText(text(R.string.wechat_login)).performClick()
        assertEquals(text(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accountDetailsShowTheAccountAndLogOut() {
        BmobStub.start(rule.activity)
        val user = runBlocking { BmobApi.signUp("details", "secret") }
        SessionStore.save(user.objectId!!, "details", "secret", null, user.sessionToken!!)
        SessionStore.commit()
        rule.runOnUiThread { AccountDialogs.show(rule.activity, {}, {}) }
        rule.onNodeWithText("details").assertExists()
        rule.onNodeWithText(rule.activity.getString(R.string.dialog_account_details_logout)).performClick()
        assertNull(SessionStore.sessionToken)
        rule.onNodeWithText("details").assertDoesNotExist()
    }
}
