/*
 * Merges several Annotations lists into one view and asks the delegates in list order. A lookup
 * stops at the first match, emptiness requires every delegate to be empty, and iteration joins the
 * delegates lazily.
 */
package descriptors

import names.FqName

public class CompositeAnnotations(
    private val delegates: List<Annotations>
) : Annotations {
    public override fun hasAnnotation(fqName: FqName): Boolean
            = delegates.any { it.hasAnnotation(fqName) }

    public override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = delegates.asSequence().mapNotNull(DelegatingFunction(fqName, 0)).firstOrNull() as AnnotationDescriptor?

    public override fun isEmpty(): Boolean
            = delegates.all { it.isEmpty() }

    public override fun iterator(): Iterator<AnnotationDescriptor>
            = delegates.asSequence().flatMap(AnnotationsListMapper).iterator()
}
