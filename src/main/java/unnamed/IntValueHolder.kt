package unnamed

import androidx.compose.runtime.IntState as eN
import androidx.compose.runtime.MutableState as Q30

interface IntValueHolder :
    eN,
    Q30<Int> {
    override val intValue: Int

    fun applyIntValue(value: Int)

    /**
     * Reads come from intValue and writes go through applyIntValue, keeping both views consistent.
     */
    override var value: Int
        get() = intValue
        set(value) {
            applyIntValue(value)
        }
}
