/*
 * An immutable rectangle given by its four edges and one CornerRadius per corner, with width and
 * height derived from the edges. equals compares the edges with Float.compareTo, so NaN edges are
 * equal and 0.0 differs from -0.0, which is consistent with the Float hash codes. Corners are
 * compared with their own equals. toString collapses four identical corners into a single radius.
 */
package unnamed

public class RoundRect(
    public val left: Float,
    public val top: Float,
    public val right: Float,
    public val bottom: Float,
    public val topLeft: CornerRadius,
    public val topRight: CornerRadius,
    public val bottomRight: CornerRadius,
    public val bottomLeft: CornerRadius
) {
    /**
     * Not clamped, so it is negative when right is less than left.
     */
    public val width: Float
        get() = this.right - this.left

    public val height: Float
        get() = this.bottom - this.top

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRect) return false
        if (this.left.compareTo(other.left) != 0) return false
        if (this.top.compareTo(other.top) != 0) return false
        if (this.right.compareTo(other.right) != 0) return false
        if (this.bottom.compareTo(other.bottom) != 0) return false
        if (this.topLeft != other.topLeft) return false
        if (this.topRight != other.topRight) return false
        if (this.bottomRight != other.bottomRight) return false
        if (this.bottomLeft != other.bottomLeft) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds all eight fields in declaration order, multiplying by 31 at each step.
        return ((((((this.left.hashCode() * 31 + this.top.hashCode()) * 31 + this.right.hashCode()) * 31 +
                this.bottom.hashCode()) * 31 + this.topLeft.hashCode()) * 31 + this.topRight.hashCode()) * 31 +
                this.bottomRight.hashCode()) * 31 + this.bottomLeft.hashCode()
    }

    override fun toString(): String {
        // For example, four corners with equal x and y print as radius=…, while four equal corners
        // with x unlike y print as x=…, y=….
        val tl = this.topLeft
        val tr = this.topRight
        val br = this.bottomRight
        val bl = this.bottomLeft
        // Each edge is formatted by toStringAsFixed with one decimal.
        val rect =
            this.left.toStringAsFixed(1) + ", " + this.top.toStringAsFixed(1) + ", " +
                    this.right.toStringAsFixed(1) + ", " + this.bottom.toStringAsFixed(1)

        // All four corners equal: print one radius (or its x and y) instead of each corner
        return if (tl != tr || tr != br || br != bl) {
            "RoundRect(rect=" + rect + ", topLeft=" + tl.toString() + ", topRight=" + tr.toString() +
                    ", bottomRight=" + br.toString() + ", bottomLeft=" + bl.toString() + ")"
        } else if (tl.x == tl.y) "RoundRect(rect=" + rect + ", radius=" + tl.x.toStringAsFixed(1) + ")"
        else "RoundRect(rect=" + rect + ", x=" + tl.x.toStringAsFixed(1) + ", y=" + tl.y.toStringAsFixed(1) + ")"
    }

    public companion object {
        /**
         * A private rectangle with all-zero edges and CornerRadius.Zero corners, built with
         * roundRectOf.
         */
        private val Zero = roundRectOf(0.0f, 0.0f, 0.0f, 0.0f, CornerRadius.Zero)
    }
}
