/*
 * Thin wrappers that forward to the code-point helpers of java.lang.Character, exposed as
 * top-level and CharSequence extension functions.
 */
package unnamed

public fun charCount(codePoint: Int): Int {
    return Character.charCount(codePoint)
}

fun CharSequence.codePointAt(index: Int): Int {
    return Character.codePointAt(this, index)
}

public fun CharSequence.codePointBefore(index: Int): Int {
    return Character.codePointBefore(this, index)
}
