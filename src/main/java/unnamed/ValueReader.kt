/*
 * Reads the current value of a ModifierLocal, with the result typed by it.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocal

interface ValueReader {
    fun <T> read(currentValue: ModifierLocal<T>): T
}
