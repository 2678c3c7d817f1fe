/*
 * Wraps an Int as an inline value class, and NONE, START and END hold 0, 1 and 2.
 */
package unnamed

@JvmInline
internal value class Mode(val value: Int) {
    companion object {
        val NONE = Mode(0)
        val START = Mode(1)
        val END = Mode(2)
    }
}
