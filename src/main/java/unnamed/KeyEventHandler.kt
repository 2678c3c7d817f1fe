package unnamed

import androidx.compose.ui.input.key.KeyEvent as KeyInput
import androidx.compose.ui.node.DelegatableNode as BaseNode

/**
 * Nodes implementing this receive key input through a preview call and a main call.
 */
internal interface KeyEventHandler : BaseNode {
    fun onPreviewKeyEvent(event: KeyInput): Boolean
    fun onKeyEvent(event: KeyInput): Boolean
}
