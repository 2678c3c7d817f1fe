/*
 * Lists six network conditions, from no requirement to temporarily unmetered.
 */
package unnamed

public enum class NetworkType {
    NOT_REQUIRED,

    CONNECTED,

    UNMETERED,

    NOT_ROAMING,

    METERED,

    TEMPORARILY_UNMETERED,
}
