/*
 * Holds three replaceable composable wrappers, and each default just invokes the content it is
 * given. Because they are var, callers can swap in other wrappers.
 */
package unnamed

import androidx.compose.runtime.Composable

internal object PrivacyComposables {
    var lambda1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        content()
    }

    var lambda2: @Composable (@Composable () -> Unit) -> Unit = { content ->
        content()
    }

    var lambda3: @Composable (@Composable () -> Unit) -> Unit = { content ->
        content()
    }
}
