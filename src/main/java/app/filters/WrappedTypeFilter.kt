/*
 * Predicate over filter entries that accepts only a wrapped classifier whose wrapped type is
 * itself linked, so a bare linked classifier or a null one is rejected.
 */
package app.filters

import app.mapping.metadata.LinkedClassifier
import app.mapping.metadata.WrappedClassifier
import app.model.FilterEntry

object WrappedTypeFilter : Function1<FilterEntry, Boolean> {
    override fun invoke(item: FilterEntry): Boolean {
        val classifier = item.typeReference.classifier
        return classifier != null &&
            (classifier is WrappedClassifier) &&
            (classifier.wrappedType is LinkedClassifier)
    }
}
