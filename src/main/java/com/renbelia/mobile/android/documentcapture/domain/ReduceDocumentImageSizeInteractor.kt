/*
 * Provides a document-reducing step whose default implementation returns the given document
 * unchanged; because the class is open, a subclass may override invoke.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity

open class ReduceDocumentImageSizeInteractor<T : IDocumentEntity> {

    open suspend operator fun invoke(document: T): T = document

}
