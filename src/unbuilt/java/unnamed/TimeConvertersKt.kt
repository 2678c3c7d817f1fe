/*
 * Adds a read-only dateTime extension that converts any Long via DateTimeConverter.fromMillis.
 */
package unnamed

/**
 * Has no backing field, so each read calls fromMillis again.
 */
val Long.dateTime: DateTimeValue
    get() = DateTimeConverter.fromMillis(this)
