/*
 * Constraint block that pins an element to its parent's end edge and centres it vertically.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope

internal object OverlayDrawer : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent)
    }
}
