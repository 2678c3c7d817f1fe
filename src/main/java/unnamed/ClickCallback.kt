/*
 * Wraps a no-argument callback as a function object that forwards invoke.
 */
package unnamed

internal class ClickCallback(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
