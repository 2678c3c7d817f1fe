/*
 * Reads a local value for a consumer node from the composition-local map of its layout node. It
 * fails with an illegal-state error when the node is not attached.
 */
package unnamed

public fun <T> LocalConsumerNode.currentValue(local: LocalKey<T>): T {
    if (!this.node.isAttached) {
        ErrorHelper.throwIllegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.")
    }

    return NodeUtils.requireLayoutNode(this).compositionLocalMap.get(local)
}
