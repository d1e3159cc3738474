package app.mapping.metadata

import kotlin.collections.r_2

/**
 * Builds a placeholder class for a requested class that could not be found.
 * Local classes cannot be resolved this way and are rejected.
 */
class LocalClassResolver(
    @JvmField val resolver: MissingClasses,
) : Function1<MissingClasses.ClassRequest, MissingClasses.PlaceholderClass> {

    override fun invoke(request: MissingClasses.ClassRequest): MissingClasses.PlaceholderClass {
        val classRef = request.classRef
        val typeArguments = request.typeParameterCounts
        // Checked before any lookup, so a local class never reaches the outer-class or package
        // resolution.
        if (classRef.isLocal) {
            throw UnsupportedOperationException("Unresolved local class: $classRef")
        }
        val outerClassRef = classRef.outerClass()
        // A nested class is placed in its outer class; a top-level class goes into its package
        // fragment.
        val classDescriptor = outerClassRef?.let { resolver.getClass(it, r_2.I(1, typeArguments)) }
            ?: resolver.packageFragments.invoke(classRef.packageName)
        // Inner when the relative name has a non-root parent, e.g. A.B has parent A.
        val isInner = !classRef.relativeName.parent().isRoot()
        return MissingClasses.PlaceholderClass(
            resolver.storage,
            classDescriptor,
            classRef.shortName(),
            isInner,
            r_2.O(typeArguments) ?: 0,
        )
    }
}
