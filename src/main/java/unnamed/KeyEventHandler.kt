/*
 * Contract for a node that receives key events in a preview pass and in a main pass.
 */
package unnamed

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.node.DelegatableNode

internal interface KeyEventHandler : DelegatableNode {
    fun onPreviewKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
