/*
 * Holds one process-wide pair of share and clear callbacks, which do nothing until setManagers
 * replaces them. clear and share forward to the pair installed last.
 */
package io.getstream.log.android.file

object LogFileManager {
    private var clearManager: LogClearer = LogClearer { noOpClear() }
    private var shareManager: LogSharer = LogSharer { noOpShare() }

    fun interface LogClearer {
        fun clear()
    }

    fun interface LogSharer {
        fun share()
    }

    private fun noOpClear() = Unit
    private fun noOpShare() = Unit

    /**
     * Both callbacks are replaced together, and a later call overwrites the earlier pair.
     */
    fun setManagers(shareManager: LogSharer, clearManager: LogClearer) {
        this.shareManager = shareManager
        this.clearManager = clearManager
    }

    fun clear() = clearManager.clear()

    fun share() = shareManager.share()
}
