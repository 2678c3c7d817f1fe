/*
 * Draws an account-details panel with a header row (close button, centered title, profile button),
 * a single bind/unbind button, a logout text button and bottom padding. isGoogleLogin decides
 * which provider button appears, and only one ever shows because the two conditions are
 * complementary. The matching bound flag then picks that button's colors, label and callback, so
 * isGoogleBound is ignored for non-Google logins and isWechatBound for Google logins. The
 * composable keeps no state: the caller recomposes it with new flags after a bind or unbind, and
 * every action is passed out through the lambdas.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torritor.period.R

@Composable
fun AccountDetailsDialogUI(
    isGoogleLogin: Boolean = false,
    isWechatBound: Boolean = false,
    isGoogleBound: Boolean = false,
    onCloseClick: () -> Unit,
    title: String,
    onProfileClick: () -> Unit,
    onWechatBindClick: () -> Unit,
    onWechatUnbindClick: () -> Unit,
    onGoogleBindClick: () -> Unit,
    onGoogleUnbindClick: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    // The background comes after defaultMinSize, so it fills the whole panel of at least 320dp.
    // spacedBy puts a 10dp gap between each pair of children.
    Column(
        modifier = Modifier
            .defaultMinSize(minWidth = 320.dp)
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is a 56dp full-width Box, so its three children overlap and are placed only
        // by align, not beside each other.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
        ) {
            // offset moves the button 14dp inward without changing its layout slot, so the title's
            // centering is not affected.
            IconButton(
                onClick = { onCloseClick() },
                modifier = Modifier
                    .size(32.dp)
                    .align(alignment = Alignment.CenterStart)
                    .offset(x = 14.dp),
                content = {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
                },
            )
            // The title is centered in the full header width no matter what the side buttons are.
            // contentColorFor keeps the text readable on the surface background drawn above.
            Text(
                title,
                modifier = Modifier.align(alignment = Alignment.Center),
                color = contentColorFor(MaterialTheme.colorScheme.surface),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // A negative x offset moves this button 14dp left, mirroring the close button's inset
            // from the other edge.
            IconButton(
                onClick = { onProfileClick() },
                modifier = Modifier
                    .size(32.dp)
                    .align(alignment = Alignment.CenterEnd)
                    .offset(x = (-14).dp),
                content = {
                    Icon(imageVector = Icons.Filled.Person, contentDescription = "Profile")
                },
            )
        }
        // This is the WeChat path. Unbound shows a green container with white content and the bind
        // label; bound shows a grey container with dark content and the unbind label.
        if (!isGoogleLogin) {
            val containerColor = if (isWechatBound) Color(0xFFE4E4E4) else Color(0xFF07C160)
            val contentColor = if (isWechatBound) Color(0xFF3E3E3E) else Color.White
            val text = if (isWechatBound) {
                stringResource(id = R.string.dialog_account_details_unbind)
            } else {
                stringResource(id = R.string.dialog_account_details_bind)
            }
            // The click branch reads the same isWechatBound value used for the colors, so the
            // label shown always matches the callback that runs.
            Button(
                onClick = {
                    if (isWechatBound) {
                        onWechatUnbindClick()
                    } else {
                        onWechatBindClick()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(fraction = .85f)
                    .height(44.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                ),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.wechat),
                        contentDescription = null,
                    )
                    Spacer(Modifier.width(width = 8.dp))
                    Text(text, fontSize = 16.sp)
                },
            )
        }
        // This is the Google path, built the same way as the WeChat button: white with black
        // content when unbound, grey with dark content when bound.
        if (isGoogleLogin) {
            val containerColor = if (isGoogleBound) Color(0xFFE4E4E4) else Color.White
            val contentColor = if (isGoogleBound) Color(0xFF3E3E3E) else Color.Black
            val text = if (isGoogleBound) {
                stringResource(id = R.string.dialog_account_details_unbind_google)
            } else {
                stringResource(id = R.string.dialog_account_details_bind_google)
            }
            // RoundedCornerShape(50) is a percentage, so the corners become a pill shape. It
            // differs from the 8dp corners of the WeChat button and adds a 1dp grey outline.
            Button(
                modifier = Modifier
                    .fillMaxWidth(fraction = .85f)
                    .height(44.dp),
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, Color(0xFF747775)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                ),
                onClick = {
                    if (isGoogleBound) {
                        onGoogleUnbindClick()
                    } else {
                        onGoogleBindClick()
                    }
                },
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.google),
                        contentDescription = null,
                    )
                    Spacer(Modifier.width(width = 8.dp))
                    Text(text, fontSize = 16.sp)
                },
            )
        }
        // Logout is shown for every login type and bound state.
        TextButton(
            onClick = { onLogoutClick() },
            content = {
                Text(
                    text = stringResource(id = R.string.dialog_account_details_logout), fontSize = 18.sp)
            },
        )
        // With the column's 10dp spacing, this 10dp spacer leaves 20dp between the logout button
        // and the panel's bottom edge.
        Spacer(
            modifier = Modifier.size(10.dp)
        )
    }
}
