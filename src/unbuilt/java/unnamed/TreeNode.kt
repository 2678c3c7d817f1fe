/*
 * Describes a node that can be walked as a tree, with links to its children and siblings plus
 * depth and layout data. Callers can iterate its children and check whether two instances denote
 * the same node.
 */
package unnamed

interface TreeNode {
    val childCount: Int

    val isVisible: Boolean

    val firstChild: NodeInfo

    val layoutInfo: LayoutSnapshot

    val lastChild: NodeInfo

    fun forEachChild(action: (NodeInfo) -> Unit)

    val depth: Int

    val previous: NodeInfo

    val modifiers: ModifierSet

    val next: NodeInfo

    val size: Int

    fun isSameNode(other: TreeNode): Boolean
}
