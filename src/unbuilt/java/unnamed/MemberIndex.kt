/*
 * Name-based lookup of properties, functions and classifiers, plus the sets of names declared in
 * each category. EmptyScope answers every query with nothing, giving null for single results and
 * empty collections for the rest.
 */
package unnamed

interface MemberIndex {
    /**
     * Returns at most one entry, unlike getFunctions, which may return several for the same name.
     */
    fun getProperties(name: DeclarationName): PropertyEntry?

    fun getFunctions(name: DeclarationName): Collection<FunctionEntry>

    fun getClassifier(name: DeclarationName): ClassifierEntry?

    val classNames: Set<DeclarationName>

    val variableNames: Set<DeclarationName>

    val functionNames: Set<DeclarationName>

    object EmptyScope : MemberIndex {
        override fun getClassifier(name: DeclarationName): ClassifierEntry? = null

        override val classNames: Set<DeclarationName> get() = SetUtils.emptySet()

        override fun getProperties(name: DeclarationName): PropertyEntry? = null

        override fun getFunctions(name: DeclarationName): List<FunctionEntry> = CollectionUtils.emptyList()

        override val variableNames: Set<DeclarationName> get() = SetUtils.emptySet()

        override val functionNames: Set<DeclarationName> get() = SetUtils.emptySet()
    }
}
