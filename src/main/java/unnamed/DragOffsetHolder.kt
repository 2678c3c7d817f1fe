/*
 * Holds an optional Float offset that callers can set, read or reset to null.
 */
package unnamed

// 保存一个可清除的偏移值
class DragOffsetHolder {
    // 当前的偏移值
    var offset: Float? = null

    // 清除当前的偏移值
    fun clearOffset() {
        offset = null
    }
}
