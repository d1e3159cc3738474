/*
 * Parcelable content for the scan guidelines screen: a title string resource, the media to show,
 * and whether to add document-in-frame guidance.
 */
package com.renbelia.mobile.android.documentcapture.id.view.guidelines

import android.os.Parcelable

import androidx.annotation.StringRes

import com.renbelia.mobile.android.commonui.MediaResource

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class IdDocumentScanGuidelinesViewData(
    @param:StringRes val titleResId: Int,
    val mediaResource: MediaResource,
    val showDocumentInFrameGuidance: Boolean
) : Parcelable
