/*
 * Constraint block that centres an element within its parent, both horizontally and vertically.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope

internal object SelectedBorderDrawer : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
        scope.centerVerticallyTo(scope.parent)
    }
}
