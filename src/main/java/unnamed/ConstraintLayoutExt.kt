package unnamed

import androidx.compose.ui.layout.Measurable as LayoutMeasurable
import androidx.constraintlayout.compose.ConstraintLayoutTagParentData as ConstraintParentData

val LayoutMeasurable.constraintLayoutId: Any?
    get() {
        // Null when parentData is absent or is not a ConstraintParentData.
        val parentData = this.parentData as? ConstraintParentData

        return parentData?.constraintLayoutId
    }

val LayoutMeasurable.constraintLayoutTag: Any?
    get() {
        val parentData = this.parentData as? ConstraintParentData

        return parentData?.constraintLayoutTag
    }
