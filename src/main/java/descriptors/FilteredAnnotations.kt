/*
 * Wraps another Annotations and hides every annotation whose name fails the predicate; annotations
 * without a name are also hidden during iteration and emptiness checks.
 */
package descriptors

import names.FqName

public class FilteredAnnotations(
    private val delegate: Annotations,
    private val fqNameFilter: (FqName) -> Boolean
) : Annotations {
    /**
     * The filter runs first, so the delegate is never queried for a rejected name.
     */
    public override fun hasAnnotation(fqName: FqName): Boolean
            = fqNameFilter(fqName) && delegate.hasAnnotation(fqName)

    public override fun findAnnotation(fqName: FqName): AnnotationDescriptor?
            = if (fqNameFilter(fqName)) delegate.findAnnotation(fqName) else null

    // False as soon as one annotation with a name passes the filter
    public override fun isEmpty(): Boolean
            = !delegate.any { annotation -> annotation.fqName.let { it != null && fqNameFilter(it) } }

    public override fun iterator(): Iterator<AnnotationDescriptor>
            = delegate.filter { annotation -> annotation.fqName.let { it != null && fqNameFilter(it) } }.iterator()
}
