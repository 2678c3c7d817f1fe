package unnamed

/**
 * As a fun interface it can be created straight from a lambda.
 */
fun interface TwoArgFunction<P1, P2, R> : Function<R> {
    /**
     * Applies this function to the given arguments.
     *
     */
    fun apply(arg1: P1, arg2: P2): R
}
