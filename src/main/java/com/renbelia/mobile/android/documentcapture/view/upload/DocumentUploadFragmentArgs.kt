/*
 * Converts the upload screen's one required argument, an IDocumentViewData, between a typed object
 * and the Bundle or SavedStateHandle that navigation stores it in. The to methods write under the
 * key "uploadableDocumentViewData" and the from methods read that same key, so the key must match
 * in all four places. Reading throws when the key is absent, the value is null, or the type can be
 * neither parcelled nor serialized.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DocumentUploadFragmentArgs(
    val uploadableDocumentViewData: IDocumentViewData
) : NavArgs {
    /**
     * Builds a new Bundle holding only the argument; the type check picks putParcelable or
     * putSerializable, and the value is cast to match.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // IDocumentViewData extends Parcelable, so this test is true and this branch is the one
        // taken; the Serializable and exception branches are reached only if that interface stops
        // extending Parcelable.
        if (Parcelable::class.java.isAssignableFrom(IDocumentViewData::class.java)) {
            result.putParcelable("uploadableDocumentViewData", this.uploadableDocumentViewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IDocumentViewData::class.java)) {
            result.putSerializable("uploadableDocumentViewData", this.uploadableDocumentViewData as Serializable)
        } else {
            throw UnsupportedOperationException(IDocumentViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Makes the same branch choice as toBundle, but stores the value in a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(IDocumentViewData::class.java)) {
            result.set("uploadableDocumentViewData", this.uploadableDocumentViewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IDocumentViewData::class.java)) {
            result.set("uploadableDocumentViewData", this.uploadableDocumentViewData as Serializable)
        } else {
            throw UnsupportedOperationException(IDocumentViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentUploadFragmentArgs {
            // Sets this class's loader on the bundle before any read, so unparcelling can find the
            // app's IDocumentViewData implementation class.
            bundle.classLoader = DocumentUploadFragmentArgs::class.java.classLoader
            // The checks run in order (missing key, then unsupported type, then null value), and
            // each one throws its own exception.
            if (!bundle.containsKey("uploadableDocumentViewData")) {
                throw IllegalArgumentException("Required argument \"uploadableDocumentViewData\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(IDocumentViewData::class.java) && !Serializable::class.java.isAssignableFrom(
                    IDocumentViewData::class.java)
            ) {
                throw UnsupportedOperationException(IDocumentViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The nullable cast lets a stored null through to the null check below; a value of
                // any other type fails the cast with ClassCastException.
                val `uploadableDocumentViewData`: IDocumentViewData?
                `uploadableDocumentViewData` = bundle.get("uploadableDocumentViewData") as IDocumentViewData?
                if (`uploadableDocumentViewData` == null) {
                    throw IllegalArgumentException("Argument \"uploadableDocumentViewData\" is marked as non-null but was passed a null value.")
                } else {
                    return DocumentUploadFragmentArgs(`uploadableDocumentViewData`)
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentUploadFragmentArgs {
            // Applies the same checks in the same order as fromBundle, but sets no class loader.
            if (!savedStateHandle.contains("uploadableDocumentViewData")) {
                throw IllegalArgumentException("Required argument \"uploadableDocumentViewData\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(IDocumentViewData::class.java) && !Serializable::class.java.isAssignableFrom(
                    IDocumentViewData::class.java)
            ) {
                throw UnsupportedOperationException(IDocumentViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                val `uploadableDocumentViewData`: IDocumentViewData?
                `uploadableDocumentViewData` = savedStateHandle.get<Any?>("uploadableDocumentViewData") as IDocumentViewData?
                if (`uploadableDocumentViewData` == null) {
                    throw IllegalArgumentException("Argument \"uploadableDocumentViewData\" is marked as non-null but was passed a null value")
                } else {
                    return DocumentUploadFragmentArgs(`uploadableDocumentViewData`)
                }
            }
        }
    }
}
