/*
 * Renders a login dialog whose sign-in actions are gated by a privacy-consent checkbox.
 * LoginDialogUI owns the checked flag and hands it to PrivacyCheckBox, which reports toggles back
 * through onPrivacyCheckedChange, so the flag lives in one place. Each login button reads that
 * flag at click time and either calls its callback or shows a short toast. PrivacyCheckBox builds
 * tagged text and maps a tap offset back to the policy or agreement callback. Those two links work
 * whether or not the box is checked.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torritor.period.R

/**
 * Login dialog body. isGoogleLogin picks the provider button: false shows WeChat, true shows
 * Google. Account login is shown in both cases.
 */
@Composable
fun LoginDialogUI(
    isGoogleLogin: Boolean = false,
    onCloseClick: () -> Unit,
    onWechatClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onAccountClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onUserAgreementClick: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        Column(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // Resolved here during composition because stringResource is composable and cannot be
            // called inside the click lambdas below.
            val message = stringResource(R.string.privacy_revoking)
            // rememberSaveable keeps the consent choice across recomposition and configuration
            // changes. It starts false whenever the dialog newly enters composition, so the user
            // must tick it again in that case.
            var isPrivacyChecked by rememberSaveable { mutableStateOf(false) }

            // Local helper shared by the three login buttons. A short toast is the only feedback
            // when consent is missing.
            fun showToast(context: Context, message: String) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            // Fixed 56dp header: the title is centred across the full width independently of the
            // close button, so the button does not push it off centre.
            Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
                IconButton(
                    onClick = { onCloseClick() },
                    modifier = Modifier.size(32.dp).align(Alignment.CenterStart).offset(x = 4.dp)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                Text(
                    text = stringResource(R.string.login_title),
                    modifier = Modifier.align(Alignment.Center),
                    color = contentColorFor(MaterialTheme.colorScheme.surface),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Each login action only runs once the privacy terms are accepted
            if (!isGoogleLogin) {
                // WeChat button, shown only when isGoogleLogin is false.
                Button(
                    onClick = {
                        if (isPrivacyChecked) {
                            onWechatClick()
                        } else {
                            showToast(context, message)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(0.85f).height(44.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF07C160),
                        contentColor = Color.White
                    )
                ) {
                    Text(text = stringResource(R.string.wechat_login))
                }
            }
            // This is a separate if rather than an else. Together with the check above, exactly
            // one provider button shows for any value of isGoogleLogin.
            if (isGoogleLogin) {
                // Pill-shaped white button with a grey outline, since RoundedCornerShape(50)
                // rounds each corner by 50 percent of the size.
                Button(
                    onClick = {
                        if (isPrivacyChecked) {
                            onGoogleClick()
                        } else {
                            showToast(context, message)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(0.85f).height(44.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    ),
                    border = BorderStroke(1.dp, Color(0xFF747775))
                ) {
                    Text(text = stringResource(R.string.google_login))
                }
            }
            // Account login appears for both providers and applies the same consent check.
            TextButton(
                onClick = {
                    if (isPrivacyChecked) {
                        onAccountClick()
                    } else {
                        showToast(context, message)
                    }
                }
            ) {
                Text(text = stringResource(R.string.account_login))
            }
            // The checkbox holds no state of its own. Toggling writes back into isPrivacyChecked
            // here, which recomposes the buttons with the new value.
            PrivacyCheckBox(
                isChecked = isPrivacyChecked,
                onPrivacyCheckedChange = { isPrivacyChecked = it },
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                onUserAgreementClick = onUserAgreementClick
            )
        }
    }
}

/**
 * Consent row: a checkbox next to a sentence with two tappable links. The checked state is fully
 * controlled by the caller. The links report clicks through their own callbacks and do not change
 * the checkbox.
 */
@Composable
fun PrivacyCheckBox(
    isChecked: Boolean,
    onPrivacyCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onPrivacyPolicyClick: () -> Unit,
    onUserAgreementClick: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onPrivacyCheckedChange(it) },
            modifier = Modifier.size(36.dp),
            colors = CheckboxDefaults.colors()
        )
        // Text order is the askprivacy prompt, a space, the policy link, the "and" string between
        // spaces, then the agreement link. Only the two link runs carry annotations.
        val annotatedString = buildAnnotatedString {
            withStyle(SpanStyle()) {
                append(stringResource(R.string.askprivacy))
            }
            append(" ")
            // Only the tag is matched on click, so the empty annotation value is never read.
            pushStringAnnotation(tag = "PrivacyPolicy", annotation = "")
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(R.string.privacy_policy))
            }
            // pop closes the PrivacyPolicy range right after the link text, so the following space
            // and connective are not clickable.
            pop()
            append(" ")
            append(stringResource(R.string.and))
            append(" ")
            pushStringAnnotation(tag = "UserAgreement", annotation = "")
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(R.string.user_agreement))
            }
            pop()
        }
        // onClick receives the character offset of the tap. Querying with start and end both at
        // that offset returns the annotations whose range covers it. The two ranges never overlap,
        // so at most one callback fires. A tap on the prompt or the "and" text matches neither and
        // does nothing.
        ClickableText(
            text = annotatedString,
            style = TextStyle(color = contentColorFor(MaterialTheme.colorScheme.surface)),
            onClick = { offset ->
                if (annotatedString.getStringAnnotations("PrivacyPolicy", offset, offset).firstOrNull() != null) {
                    onPrivacyPolicyClick()
                }
                if (annotatedString.getStringAnnotations("UserAgreement", offset, offset).firstOrNull() != null) {
                    onUserAgreementClick()
                }
            }
        )
    }
}
