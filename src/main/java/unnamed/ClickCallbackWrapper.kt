/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package unnamed

internal class ClickCallbackWrapper(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
