/*
 * Adapts an Annotations collection into a lazy sequence so it can be flat-mapped.
 */
package descriptors

public object AnnotationsListMapper : (Annotations) -> Sequence<AnnotationDescriptor> {
    override fun invoke(annotations: Annotations): Sequence<AnnotationDescriptor>
            = annotations.asSequence()
}
