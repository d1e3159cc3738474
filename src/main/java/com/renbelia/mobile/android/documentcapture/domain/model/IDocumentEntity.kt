package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Document entity.
 *
 */
interface IDocumentEntity {

    /**
     * Resource info of the document.
     *
     */
    val resourceInfo: DocumentResourceInfoEntity
}
