/*
 * On cancellation it resumes the wrapped continuation normally with Unit, so the waiter continues
 * instead of failing.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class ResumeOnCancelContinuation(
    private val continuation: Continuation<Unit>
) : CancellationHandler() {
    override fun isCancellable() = false

    override fun onCancelled(cause: Throwable) {
        continuation.resume(Unit)
    }
}
