package unnamed

/**
 * Nodes implementing this receive key input through a preview call and a main call.
 */
internal interface KeyEventHandler : BaseNode {
    fun onPreviewKeyEvent(event: KeyInput): Boolean
    fun onKeyEvent(event: KeyInput): Boolean
}
