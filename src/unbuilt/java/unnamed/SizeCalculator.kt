/*
 * Single-method interface that derives a Float from a shape size and a density; lambdas can
 * implement it.
 */
package unnamed

fun interface SizeCalculator {
    fun calculate(shapeSize: Long, density: DisplayDensity): Float
}
