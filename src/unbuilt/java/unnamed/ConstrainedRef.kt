/*
 * Layout id provider pairing a FlowHolder's key with a constraint block; its id, equality and hash
 * come from that key and block.
 */
package unnamed

private class ConstrainedRef(
    val ref: FlowHolder,
    val constrainBlock: ConstraintBuilder.() -> Unit
) :
    LayoutIdProvider {
    override val id: Any = ref.key

    override fun equals(other: Any?): Boolean = other is ConstrainedRef &&
            ref.key == other.ref.key && constrainBlock == other.constrainBlock

    /**
     * Uses the same two fields as equals, so equal instances get equal hashes.
     */
    override fun hashCode(): Int = 31 * ref.key.hashCode() + constrainBlock.hashCode()
}
