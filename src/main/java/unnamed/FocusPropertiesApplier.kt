/*
 * Declares one callback that applies settings to a given FocusProperties instance.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

interface FocusPropertiesApplier {
    fun applyFocusProperties(focusProperties: FocusProperties)
}
