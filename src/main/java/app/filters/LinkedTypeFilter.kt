/*
 * Predicate over filter entries that accepts an entry whose type reference has a classifier that
 * is either linked or wrapped; a null classifier is rejected.
 */
package app.filters

import app.mapping.metadata.LinkedClassifier
import app.mapping.metadata.WrappedClassifier
import app.model.FilterEntry

object LinkedTypeFilter : Function1<FilterEntry, Boolean> {
    override fun invoke(item: FilterEntry): Boolean {
        val classifier = item.typeReference.classifier
        return classifier != null && (classifier is LinkedClassifier ||
            classifier is WrappedClassifier)
    }
}
