package unnamed

import androidx.compose.ui.modifier.ModifierLocal as LocalKey

interface ValueReader {
    /**
     * Returns the value currently held for the given key.
     */
    fun <T> read(currentValue: LocalKey<T>): T
}
