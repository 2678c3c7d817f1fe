/*
 * Builds the text-field context menu and the magnifier modifier from a TextFieldSelectionManager.
 * contextMenuBuilder returns a scope lambda that adds Cut, Copy, Paste and Select All items. Each
 * item is enabled from the current selection, editability, password masking or clipboard contents,
 * and each one hides the menu after acting. textFieldMagnifier combines the manager's magnifier
 * center with a size tracked in composition state and passes both to withMagnifier.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.composed

/**
 * Returns false for every receiver.
 */
fun Tc0.isShiftPressed() = false

fun contextMenuBuilder(
    selectionManager: TextFieldSelectionManager,
    contextMenuState: ContextMenuState,
): ContextMenuScope.() -> Unit = {
    val isPassword = selectionManager.visualTransformation is PasswordVisualTransformation
    val isNonEmptySelection = !TextRangeUtils.isCollapsed(selectionManager.value.selection)
    item(
        label = TextMenuItem(TextMenuAction.Cut),
        enabled = isNonEmptySelection && selectionManager.isEditable && !isPassword
    ) {
        // Each item first acts on the manager, then closes the menu through contextMenuState.
        selectionManager.cut()
        hide(contextMenuState)
    }
    item(
        label = TextMenuItem(TextMenuAction.Copy),
        enabled = isNonEmptySelection && !isPassword
    ) {
        selectionManager.copy(false)
        hide(contextMenuState)
    }
    item(
        label = TextMenuItem(TextMenuAction.Paste),
        enabled = selectionManager.isEditable && selectionManager.clipboardManager?.hasText()
            ?: false
    ) {
        // Paste is enabled only when the field is editable and hasText returns true. A null
        // clipboardManager makes the elvis fall back to false.
        selectionManager.paste()
        hide(contextMenuState)
    }
    item(
        label = TextMenuItem(TextMenuAction.SelectAll),
        enabled = TextRangeUtils.length(selectionManager.value.selection)
                != selectionManager.value.text.length,
    ) {
        // Select All is enabled only while the selection does not already cover the whole text.
        selectionManager.selectAll()
        hide(contextMenuState)
    }
}

fun Modifier.textFieldMagnifier(manager: TextFieldSelectionManager): Modifier {
    // Without platform support, the receiver is returned unchanged and no composed state is
    // created.
    if (!isPlatformMagnifierSupported()) return this

    return composed {
        val density = LocalDensity.current
        // Starts as Unspecified and holds pixels once onSizeChanged reports a size.
        var magnifierSize by remember { mutableStateOf(Size.Unspecified) }

        // The center of the magnifier, recomputed when the manager changes.
        val sourceCenter = remember(manager) {
            {
                // Reads magnifierSize when it is invoked, not when it is remembered, so the latest
                // measured size is used.
                manager.magnifierCenter(magnifierSize)
            }
        }

        // Keyed on density because the dp-to-pixel conversion depends on it. At density 2, a
        // magnifier 100 dp wide stores a width of 200 px.
        val platformMagnifier = remember(density) {
            { center: () -> Offset ->
                Modifier.magnifier(
                    sourceCenter = { center() },
                    onSizeChanged = { size ->
                        magnifierSize =
                            Size(with(density) { size.width.toPx() }, with(density) { size.height.toPx() })
                    },
                    useTextDefault = true,
                    platformMagnifierFactory = PlatformMagnifierFactory.getForCurrentPlatform()
                )
            }
        }

        // The center provider and the magnifier factory are both handed to withMagnifier, whose
        // result becomes the composed modifier.
        withMagnifier(
            calculateCenter = sourceCenter,
            platformMagnifier = platformMagnifier
        )
    }
}
