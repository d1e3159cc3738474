/*
 * Closed set of document selection rows; each subclass hard-wires its itemType in the base
 * constructor, so a row's type always matches its data.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

internal sealed class DocumentSelectionListItem(val itemType: DocumentSelectionListItemType) {

    data class DocumentListItem(
        val document: DocumentViewData
    ) : DocumentSelectionListItem(DocumentSelectionListItemType.DOCUMENT_NAME)

    data class DoNotHaveDocumentsListItem(
        val labelId: Int
    ) : DocumentSelectionListItem(DocumentSelectionListItemType.DO_NOT_HAVE_DOCUMENTS)
}
