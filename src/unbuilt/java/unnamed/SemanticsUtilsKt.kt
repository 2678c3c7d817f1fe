/*
 * Extension helpers that each delegate to a private function. The checks read As0.a_4 keys from
 * the configs returned by n() and w(), compare r0 keys, and walk up o0() links.
 * hasInvalidTraversalGroup combines the node's own config with that of the nearest ancestor chosen
 * by ContainerTraversalSelector.
 */
package unnamed

internal fun r0<*>.isSameSemanticsKey(other: Any?): Boolean = compareSemanticsKey(this, other)

internal fun vs0.isNotHidden(): Boolean = hasNoHiddenFlag()

internal fun vs0.isFocusableGroupBoundary(): Boolean = hasInvalidTraversalGroup()

internal fun CU.findAncestor(selector: (parentLayoutNode: CU) -> Boolean): CU? =
    findAncestorWhere(this, selector)

internal fun vs0.isRtl(): Boolean = isRtlLayout(this)

internal val vs0.isVisible: Boolean get() = isVisibleNode(this)

internal fun vs0.isSemanticsChanged(
    oldConfig: ps0,
): Boolean = hasChangedSemanticsKey(this, oldConfig)

// Equal when b() matches and a() is null on both sides or on neither.
private fun compareSemanticsKey(
    thisSemanticsKey: r0<*>,
    otherSemanticsKey: Any?,
): Boolean {
    // A same-reference match returns true at once; any other object that is not an r0, null
    // included, is unequal.
    if (thisSemanticsKey === otherSemanticsKey) {
        return true
    }

    if (otherSemanticsKey !is r0<*>) {
        return false
    }

    if (thisSemanticsKey.b() != otherSemanticsKey.b()) {
        return false
    }

    if (thisSemanticsKey.a() == null && otherSemanticsKey.a() != null) {
        return false
    }

    return thisSemanticsKey.a() == null || otherSemanticsKey.a() != null
}

private fun vs0.hasNoHiddenFlag(): Boolean =
    !n().k(As0.a_4.f())

@Suppress("ComplexCondition")
private fun vs0.hasInvalidTraversalGroup(): Boolean {
    if (w().k(As0.a_4.g())) {
        // Because of != true, a null or false result from qs0.a counts the same, so the value must
        // be explicitly true to avoid returning true here.
        if (qs0.a(w(), As0.a_4.i()) != true) {
            return true
        }
    }
    // Otherwise the nearest matching ancestor decides the result, and with no such ancestor it is
    // false.
    val parent = findAncestorWhere(q(), ContainerTraversalSelector.INSTANCE)

    return if (parent != null) {
        val parentSemanticsConfiguration = parent.I()

        if (parentSemanticsConfiguration != null) {
            qs0.a(parentSemanticsConfiguration, As0.a_4.i()) != true
        } else {
            true
        }
    } else {
        false
    }
}

private fun findAncestorWhere(
    layoutNode: CU,
    selector: (parentLayoutNode: CU) -> Boolean,
): CU? {
    // The walk starts at the node's o0(), so the node itself is never tested. It returns null when
    // the chain ends without a match.
    var currentParent = layoutNode.o0()
    while (currentParent != null) {
        if (selector(currentParent)) {
            return currentParent
        }

        currentParent = currentParent.o0()
    }

    return null
}

private fun isRtlLayout(node: vs0): Boolean =
    node.p().layoutDirection == hU.Rtl

private fun isVisibleNode(node: vs0): Boolean =
    !node.z() &&
        !node.w().k(As0.a_4.n())

private fun hasChangedSemanticsKey(
    node: vs0,
    oldSemantics: ps0,
): Boolean {
    // Only key presence is checked, using each entry's first component. An empty oldSemantics
    // returns false.
    for ((key) in oldSemantics) {
        if (!node.n().k(key)) {
            return true
        }
    }
    return false
}
