/*
 * Opens the account dialogs over an activity. Each one is a ComponentDialog holding a ComposeView.
 * The view models come from the activity, so they outlive any dialog, while their LiveData is
 * observed with the dialog as owner. Results arrive as one-shot resources, so
 * getContentIfNotHandled lets each value act once. The WeChat and Google helpers hand a successful
 * sign-in to a callback and toast the message on failure.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torritor.auth.wechat.AuthResult
import com.torritor.auth.wechat.WechatAuthProvider
import com.torritor.period.R
import com.torritor.period.bmob.AccountUnbindPayCodeException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows the account dialogs over an activity, with the activity's LoginViewModel and SyncViewModel:
 * show() opens the login dialog (LoginDialogUI) when signed out and the account details
 * (AccountDetailsDialogUI) when signed in; the two links of the login dialog are the caller's. With an
 * account (one that a pay code is bound to), the login dialog logs into that account and uses its pay code.
 */
object AccountDialogs {

    /**
     * A null session token means signed out. The dialog is returned already showing.
     */
    fun show(activity: ComponentActivity, onPrivacyPolicyClick: () -> Unit, onUserAgreementClick: () -> Unit): ComponentDialog =
        if (SessionStore.sessionToken == null) {
            showLogin(activity, onPrivacyPolicyClick, onUserAgreementClick)
        } else {
            showAccountDetails(activity)
        }

    /**
     * A non-null account switches every login route to its Existing variant and pre-fills the
     * account form's name.
     */
    fun showLogin(
        activity: ComponentActivity, onPrivacyPolicyClick: () -> Unit, onUserAgreementClick: () -> Unit, account: String? = null
    ): ComponentDialog {
        // This is the activity's instance, the same one that showAccountDetails uses.
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        val dialog = ComponentDialog(activity)
        // This state lives in the dialog's closure rather than in remember, so the lambdas below
        // can set it and the composition recomposes when it changes.
        var showAccountForm by mutableStateOf(false)
        var offerTryLogin by mutableStateOf(false)
        // On success the dialog closes. AccountUnbindPayCodeException opens the try-login prompt
        // instead of a toast, and other failures toast their message.
        viewModel.loginInfo.observe(dialog) { resource ->
            resource.getContentIfNotHandled()?.onSuccess { dialog.dismiss() }?.onFailure {
                if (it is AccountUnbindPayCodeException) offerTryLogin = true else toast(activity, it.message)
            }
        }
        return dialog.show {
            LoginDialogUI(
                isGoogleLogin = activity.resources.getBoolean(R.bool.login_with_google),
                onCloseClick = dialog::dismiss,
                onWechatClick = {
                    wechatAuth(activity, dialog) {
                        // account decides between a new WeChat login and a login into the given
                        // account.
                        if (account == null) viewModel.loginWithWx(it.nickname, it.unionid, it.accessToken, it.expiration)
                        else viewModel.loginExistingWx(it.nickname, it.unionid, it.accessToken, it.expiration)
                    }
                },
                onGoogleClick = {
                    googleSignIn(activity) {
                        if (account == null) viewModel.loginWithGoogle(it.displayName, it.id, it.idToken)
                        else viewModel.loginExistingGoogle(it.displayName, it.id, it.idToken)
                    }
                },
                onAccountClick = { showAccountForm = true },
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                onUserAgreementClick = onUserAgreementClick
            )
            // The form opens over the login dialog when the account button is tapped, starting
            // from account or an empty name.
            if (showAccountForm) {
                AccountForm(account.orEmpty(), onDismiss = { showAccountForm = false }) { userName, password ->
                    if (account == null) viewModel.login(userName, password, autoLogin = false)
                    else viewModel.loginExistingAccount(userName, password)
                }
            }
            // the account has no pay code: its saved credentials may still sign in
            if (offerTryLogin) {
                // OK clears the prompt before tryLogin, and the outcome comes back through
                // loginInfo like any other login.
                AlertDialog(
                    onDismissRequest = { offerTryLogin = false },
                    text = { Text(stringResource(R.string.login_without_pay_code)) },
                    confirmButton = {
                        TextButton(onClick = {
                            offerTryLogin = false
                            viewModel.tryLogin()
                        }) { Text(stringResource(android.R.string.ok)) }
                    },
                    dismissButton = { TextButton(onClick = { offerTryLogin = false }) { Text(stringResource(android.R.string.cancel)) } }
                )
            }
        }
    }

    /**
     * Shows the bind state from SessionStore.authData. Bind and unbind results update that state
     * and write it back, and the sync result signs the user out.
     */
    fun showAccountDetails(activity: ComponentActivity): ComponentDialog {
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        val syncViewModel = ViewModelProvider(activity)[SyncViewModel::class.java]
        val dialog = ComponentDialog(activity)
        // A local copy drives the bound flags, so each change recomposes the buttons.
        var authData by mutableStateOf(SessionStore.authData)
        // The bound fields are merged over the current data, and a null in the result keeps the
        // old value. For example, weixin A and google null, merged with a result of google G,
        // gives weixin A and google G. With no current data, the result is used as it is.
        viewModel.bindAuth.observe(dialog) { resource ->
            resource.getContentIfNotHandled()?.second?.onSuccess { bound ->
                authData = (authData?.copy(weixin = bound.weixin ?: authData?.weixin, google = bound.google ?: authData?.google) ?: bound)
                    .also { SessionStore.authData = it }
            }?.onFailure { toast(activity, it.message) }
        }
        // Only the field of the unbound type is cleared. If there was no data, it stays null.
        viewModel.unbindResult.observe(dialog) { resource ->
            resource.getContentIfNotHandled()?.onSuccess { type ->
                authData = authData?.let { if (type == AuthType.WEIXIN) it.copy(weixin = null) else it.copy(google = null) }
                    .also { SessionStore.authData = it }
            }?.onFailure { toast(activity, it.message) }
        }
        // 206: the session is lost, so the account is signed out
        syncViewModel.result.observe(dialog) { resource ->
            resource.getContentIfNotHandled()?.let {
                // Any sync result reaching this observer signs out and closes the dialog.
                viewModel.logout(activity)
                dialog.dismiss()
            }
        }
        // The sync starts only after its observer is attached.
        syncViewModel.syncData(null)
        return dialog.show {
            AccountDetailsDialogUI(
                isGoogleLogin = activity.resources.getBoolean(R.bool.login_with_google),
                isWechatBound = authData?.weixin != null,
                isGoogleBound = authData?.google != null,
                onCloseClick = dialog::dismiss,
                title = SessionStore.loginUserName().orEmpty(),
                onProfileClick = {},
                onWechatBindClick = {
                    wechatAuth(activity, dialog) { viewModel.bindWx(it.unionid, it.accessToken, it.expiration) }
                },
                onWechatUnbindClick = viewModel::unbindWx,
                onGoogleBindClick = { googleSignIn(activity) { viewModel.bindGoogle(it.id, it.idToken) } },
                onGoogleUnbindClick = viewModel::unbindGoogle,
                onLogoutClick = {
                    viewModel.logout(activity)
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * The content is wrapped in MaterialTheme, and the same dialog is returned after show().
     */
    private fun ComponentDialog.show(content: @Composable () -> Unit): ComponentDialog = apply {
        setContentView(ComposeView(context).apply { setContent { MaterialTheme { content() } } })
        show()
    }

    private fun wechatAuth(activity: ComponentActivity, dialog: ComponentDialog, onSuccess: (AuthResult.Success) -> Unit) {
        val provider = WechatAuthProvider(
            activity, activity.getString(R.string.wechat_app_id), activity.getString(R.string.wechat_app_secret)
        )
        // Without WeChat installed, the user gets a toast and no auth is attempted.
        if (!provider.isWeChatInstalled()) {
            toast(activity, activity.getString(R.string.wechat_not_installed))
            return
        }
        // Because this runs in the dialog's scope, the auth is cancelled if the dialog is
        // destroyed first. Only the first emission is used.
        dialog.lifecycleScope.launch {
            when (val result = provider.auth(activity).first()) {
                is AuthResult.Success -> onSuccess(result)
                is Error -> toast(activity, result.errStr)
                is Failure -> toast(activity, result.throwable.message)
            }
        }
    }

    /**
     * Success goes to the callback, and failure toasts its message.
     */
    private fun googleSignIn(activity: ComponentActivity, onSuccess: (GoogleSignInStandIn.Account) -> Unit) {
        GoogleSignInStandIn.signIn(activity).onSuccess(onSuccess).onFailure { toast(activity, it.message) }
    }

    /**
     * A null message shows nothing.
     */
    private fun toast(context: Context, message: String?) {
        if (message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The user name and password of an account login. */
    @Composable
    private fun AccountForm(initialName: String, onDismiss: () -> Unit, onConfirm: (String, String) -> Unit) {
        // remember keeps the typed text across recompositions. initialName is read only on the
        // first composition.
        var userName by remember { mutableStateOf(initialName) }
        var password by remember { mutableStateOf("") }
        // OK is enabled only when both fields are non-empty. It closes the form before passing the
        // name and password on.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.account_login)) },
            text = {
                Column {
                    OutlinedTextField(userName, { userName = it }, label = { Text(stringResource(R.string.login_user_name)) }, singleLine = true)
                    OutlinedTextField(
                        password, { password = it }, label = { Text(stringResource(R.string.login_password)) }, singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    onDismiss()
                    onConfirm(userName, password)
                }, enabled = userName.isNotEmpty() && password.isNotEmpty()) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } }
        )
    }
}
