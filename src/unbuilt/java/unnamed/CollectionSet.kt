/*
 * Presents a BackingSet as a Kotlin Set through a SetWrapper built around it.
 */
package unnamed

fun <T : Any> BackingSet<T>.asSet(): Set<T> = SetWrapper(this)
