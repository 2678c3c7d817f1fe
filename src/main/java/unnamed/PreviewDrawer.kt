/*
 * Constraint block that places an element 16dp from its parent's start edge and centres it
 * vertically.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PreviewDrawer : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 16.dp)
        scope.centerVerticallyTo(scope.parent)
    }
}
