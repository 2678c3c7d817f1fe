/*
 * Two-value choice between FILL and FIT, with no behavior attached.
 */
package unnamed

enum class ContentFit {
    FILL,
    FIT
}
