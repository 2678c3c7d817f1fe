/*
 * Computes scale factors from a source size to a destination size, both packed into Longs and read
 * back through PackedSize. Each per-axis ratio is the destination over the source, fill takes the
 * larger ratio and fit the smaller. For example, a 200×100 source into a 100×100 destination gives
 * width 0.5, height 1, fill 1 and fit 0.5.
 */
package unnamed

public fun heightScale(srcSize: Long, dstSize: Long): Float {
    return heightRatio(srcSize, dstSize)
}

public fun fillScale(srcSize: Long, dstSize: Long): Float {
    return maxRatio(srcSize, dstSize)
}

public fun fitScale(srcSize: Long, dstSize: Long): Float {
    return minRatio(srcSize, dstSize)
}

public fun widthScale(srcSize: Long, dstSize: Long): Float {
    return widthRatio(srcSize, dstSize)
}

private fun heightRatio(srcSize: Long, dstSize: Long): Float = PackedSize.height(dstSize) / PackedSize.height(srcSize)

private fun maxRatio(srcSize: Long, dstSize: Long): Float = Math.max(widthRatio(srcSize,
    dstSize), heightRatio(srcSize, dstSize))

private fun minRatio(srcSize: Long, dstSize: Long): Float = Math.min(widthRatio(srcSize,
    dstSize), heightRatio(srcSize, dstSize))

private fun widthRatio(srcSize: Long, dstSize: Long): Float = PackedSize.width(dstSize) / PackedSize.width(
    srcSize)
