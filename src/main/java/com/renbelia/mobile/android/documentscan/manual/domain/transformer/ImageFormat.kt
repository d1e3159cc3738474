/*
 * Picks the transformer that writes a page's frames in this metadata image format, giving it the
 * same context, frame store and cropper.
 */
package com.renbelia.mobile.android.documentscan.manual.domain.transformer

import android.content.Context

import com.renbelia.mobile.android.documentscan.core.data.PreviewFrameStore
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData.ImageFormat.JPEG
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData.ImageFormat.YUV
import com.renbelia.mobile.android.documentscan.core.ui.helper.ImageCropper

/**
 * The when is an expression over JPEG and YUV, so a new format value must get a branch here before
 * it compiles.
 */
internal fun MetaData.ImageFormat.getScanResultToImageTransformer(
    context: Context,
    frameStore: PreviewFrameStore,
    imageCropper: ImageCropper
): IScanResultToImageTransformer =
    when (this) {
        JPEG -> ScanResultToJpegTransformer(context, frameStore, imageCropper)
        YUV -> ScanResultToYuvTransformer(context, frameStore, imageCropper)
    }
