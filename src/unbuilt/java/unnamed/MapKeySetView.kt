/*
 * Read-only key set over a HashTrieMap: size and lookups delegate to the map, and iteration starts
 * from its node.
 */
package unnamed

internal class MapKeySetView<K, V>(
    private val map: HashTrieMap<K, V>
) : AbstractSet<K>(), ReadOnlySet<K> {
    override val size: Int get() = map.size
    override operator fun contains(element: K): Boolean = map.containsKey(element)
    override operator fun iterator(): Iterator<K> = HashTrieMapKeysIterator(map.node)
}
