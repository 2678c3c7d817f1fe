/*
 * Bridges IntState and MutableState<Int>: the boxed value reads intValue and sends every write
 * through applyIntValue.
 */
package unnamed

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState

interface IntValueHolder :
    IntState,
    MutableState<Int> {
    override val intValue: Int

    fun applyIntValue(value: Int)

    override var value: Int
        get() = intValue
        set(value) {
            applyIntValue(value)
        }
}
