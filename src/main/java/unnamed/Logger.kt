package unnamed

import timber.log.Timber

/** The app's debug log. */
object Logger {
    fun d(message: String) = Timber.d(message)
}
