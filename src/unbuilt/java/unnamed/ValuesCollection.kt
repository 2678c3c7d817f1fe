/*
 * Values view over a MapBackingType. Reads, single removals and clear go straight to the backing
 * map, while add and addAll always throw because a value cannot be inserted without a key. Bulk
 * removals check mutability first, then use the inherited pass through this collection's iterator.
 */
package unnamed

internal class ValuesCollection<V>(
    private val backing: MapBackingType<*, V>
) : AbstractMutableCollection<V>() {

    override val size: Int get() = backing.size

    override operator fun iterator(): MutableIterator<V> = backing.valuesIterator()

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: V): Boolean = backing.removeValue(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        // Checks mutability before the inherited pass, so a read-only backing map is rejected even
        // when nothing would match.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }
}
