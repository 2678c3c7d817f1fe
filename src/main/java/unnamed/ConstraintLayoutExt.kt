/*
 * Reads the ConstraintLayout id and tag that a Compose layout child carries in its parent data.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.ConstraintLayoutTagParentData

val Measurable.constraintLayoutId: Any?
    get() {
        // Null when parentData is absent or is not a ConstraintLayoutTagParentData.
        val parentData = this.parentData as? ConstraintLayoutTagParentData

        return parentData?.constraintLayoutId
    }

/**
 * Null in the same cases as constraintLayoutId.
 */
val Measurable.constraintLayoutTag: Any?
    get() {
        val parentData = this.parentData as? ConstraintLayoutTagParentData

        return parentData?.constraintLayoutTag
    }
