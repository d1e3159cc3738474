/*
 * Holds what is uploaded for one scanned identity document: its resource info, the scanned pages,
 * and the OCR outcome and chip data, either of which may be null.
 */
package com.renbelia.mobile.android.documentcapture.id.extraction

import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceInfo
import com.renbelia.mobile.android.documentcapture.data.remote.model.IUploadableDocument
import com.renbelia.mobile.android.documentcapture.id.data.remote.proto.Chip

data class IdDocument(override val resourceInfo: DocumentResourceInfo,
                      val pages: List<Page>,
                      val ocrData: OcrResult?,
                      val chipData: Chip?) : IUploadableDocument
