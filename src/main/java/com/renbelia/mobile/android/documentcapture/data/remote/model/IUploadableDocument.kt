/*
 * Marks a type that can be uploaded by exposing the document resource it belongs to.
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

interface IUploadableDocument {

    val resourceInfo: DocumentResourceInfo
}
