package unnamed

interface ValueReader {
    /**
     * Returns the value currently held for the given key.
     */
    fun <T> read(currentValue: LocalKey<T>): T
}
