/*
 * Holds fixed composable bodies for an account-login prompt, each rendering a localized string
 * through Text. The first two take no receiver, while the rest run in ButtonRowScope, so they can
 * only fill button-row slots. Because they are vals of an object, each lambda is created once and
 * reused.
 */
package unnamed

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.m
import androidx.compose.runtime.Composable

internal object AccountLoginComposables {
    val lambda1: @Composable () -> Unit = {
        Text(text = localizedString(AppStrings.account_login_heading))
    }

    val lambda2: @Composable () -> Unit = {
        Text(text = localizedString(AppStrings.account_login_message))
    }

    /**
     * The label is underlined and limited to a single line.
     */
    val lambda3: @Composable ButtonRowScope.() -> Unit = {
        Text(
            text = localizedString(AppStrings.account_login_link),
            textDecoration = TextLineDecoration.underline,
            maxLines = 1
        )
    }

    val lambda4: @Composable ButtonRowScope.() -> Unit = {
        Text(text = localizedString(AppStrings.account_login_dismiss))
    }

    /**
     * A 16 dp spacer, whose modifier applies m, comes before the label, whose modifier applies f.
     */
    val lambda5: @Composable ButtonRowScope.() -> Unit = {
        val modifier = UiModifier

        EmptySpace(modifier = modifier.m(16.dpValue))
        Text(
            text = localizedString(AppStrings.account_login_primary_option),
            modifier = modifier.f()
        )
    }

    val lambda6: @Composable ButtonRowScope.() -> Unit = {
        val modifier = UiModifier
        EmptySpace(modifier = modifier.m(16.dpValue))
        Text(
            text = localizedString(AppStrings.account_login_secondary_option),
            modifier = modifier.f()
        )
    }

    /**
     * Shows the same dismiss label as lambda4.
     */
    val lambda7: @Composable ButtonRowScope.() -> Unit = {
        Text(text = localizedString(AppStrings.account_login_dismiss))
    }

    val lambda8: @Composable ButtonRowScope.() -> Unit = {
        Text(text = localizedString(AppStrings.account_login_confirm))
    }
}
