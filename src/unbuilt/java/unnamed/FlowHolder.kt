/*
 * Builds layout anchors keyed by id: vertical anchors at indexes -2 to 1, horizontal anchors at 0
 * and 1, and a baseline.
 */
package unnamed

class FlowHolder(val id: Any) {
    val prevPageFlow = LayoutAnchors.Vertical(id, -2)
    private val currentFlow = LayoutAnchors.Vertical(id, 0)
    val currentStateFlow = LayoutAnchors.Horizontal(id, 0)
    val prevFlow = LayoutAnchors.Vertical(id, -1)
    private val nextFlow = LayoutAnchors.Vertical(id, 1)
    val nextStateFlow = LayoutAnchors.Horizontal(id, 1)
    private val eventFlow = LayoutAnchors.Baseline(id)
}
