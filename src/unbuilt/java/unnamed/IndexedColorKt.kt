/*
 * Builds a ColorRef from an integer index by delegating to createIndexedColor.
 */
package unnamed

fun IndexedColor(index: Int): ColorRef = createIndexedColor(index)
