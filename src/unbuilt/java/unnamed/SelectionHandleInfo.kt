/*
 * Value holder for a selection handle's type, position, anchor and visibility, with equals,
 * hashCode and toString written by hand over all four fields.
 */
package unnamed

internal class SelectionHandleInfo(
    val handle: HandleType,
    val position: PointOffset,
    val anchor: HandleAnchor,
    val visible: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionHandleInfo) return false
        if (handle != other.handle) return false
        if (position != other.position) return false
        if (anchor != other.anchor) return false
        if (visible != other.visible) return false
        return true
    }

    /**
     * Combines the fields in the same order that equals checks them, multiplying by 31 at each
     * step, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = handle.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + anchor.hashCode()
        result = 31 * result + visible.hashCode()
        return result
    }

    override fun toString(): String =
        "SelectionHandleInfo(" +
                "handle=$handle, " +
                "position=$position, " +
                "anchor=$anchor, " +
                "visible=$visible)"
}
