/*
 * A singleton predicate that returns true only when I() is non-null, its B() is true and it
 * contains As0.a_4.g().
 */
package unnamed

import kotlin.jvm.functions.Function1

internal class ContainerTraversalSelector private constructor() : Function1<CU, Boolean> {
    override fun invoke(p1: CU): Boolean =
        p1
            .I()
            ?.let { config ->
                config.B() &&
                    config.k(As0.a_4.g())
            } ?: false

    companion object {
        val INSTANCE = ContainerTraversalSelector()
    }
}
