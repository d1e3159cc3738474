/*
 * Defines what a document handed to the upload screen must expose beyond UploadableViewData: its
 * country code, document type, image size reduction settings and resource id. Because it extends
 * Parcelable, DocumentUploadFragmentArgs can place it in a Bundle, and @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import android.os.Parcelable

import androidx.annotation.Keep

import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UploadableViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.ImageSizeReductionConfigurationViewData

@Keep
interface IDocumentViewData : UploadableViewData, Parcelable {
    fun getCountryIso3Code(): String
    fun getDocumentType(): DocumentTypeViewData
    fun getImageSizeReductionConfiguration(): ImageSizeReductionConfigurationViewData
    fun getResourceId(): String
}
