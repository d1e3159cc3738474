/*
 * Holds the one required argument of the guidelines bottom sheet and converts it to and from a
 * Bundle or a SavedStateHandle under the key "guidelinesViewData". Each writer tests the declared
 * class, not the instance. It stores the value as Parcelable first, then Serializable, and throws
 * UnsupportedOperationException if the class is neither. Each reader throws
 * IllegalArgumentException when the key is absent or holds null, so a built instance always
 * carries a non-null value. toBundle pairs with fromBundle, and toSavedStateHandle with
 * fromSavedStateHandle.
 */
package com.renbelia.mobile.android.documentcapture.view.scan

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.commonui.GuidelinesViewData
import java.io.Serializable

data class DocumentGuidelinesBottomSheetFragmentArgs(
    val guidelinesViewData: GuidelinesViewData
): NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both is always
        // stored through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(GuidelinesViewData::class.java)) {
            result.putParcelable("guidelinesViewData", this.guidelinesViewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GuidelinesViewData::class.java)) {
            result.putSerializable("guidelinesViewData", this.guidelinesViewData as Serializable)
        } else {
            throw UnsupportedOperationException(GuidelinesViewData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GuidelinesViewData::class.java)) {
            // The same type order applies here as in toBundle, so both containers hold the value
            // in the same form.
            result.set("guidelinesViewData", this.guidelinesViewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GuidelinesViewData::class.java)) {
            result.set("guidelinesViewData", this.guidelinesViewData as Serializable)
        } else {
            throw UnsupportedOperationException(GuidelinesViewData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentGuidelinesBottomSheetFragmentArgs {
            // Without this class loader, unparcelling a custom Parcelable class from the bundle
            // can fail to find that class.
            bundle.setClassLoader(DocumentGuidelinesBottomSheetFragmentArgs::class.java.classLoader)
            val __guidelinesViewData : GuidelinesViewData?
            if (bundle.containsKey("guidelinesViewData")) {
                if (Parcelable::class.java.isAssignableFrom(GuidelinesViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(GuidelinesViewData::class.java)) {
                    // The cast is to a nullable type, so a key mapped to null reaches the explicit
                    // check below instead of failing inside the cast.
                    __guidelinesViewData = bundle.get("guidelinesViewData") as GuidelinesViewData?
                    if (__guidelinesViewData == null) {
                        throw IllegalArgumentException("Argument \"guidelinesViewData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(GuidelinesViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists for this argument, so an absent key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"guidelinesViewData\" is missing and does not have an android:defaultValue")
            }
            return DocumentGuidelinesBottomSheetFragmentArgs(__guidelinesViewData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DocumentGuidelinesBottomSheetFragmentArgs {
            val __guidelinesViewData : GuidelinesViewData?
            if (savedStateHandle.contains("guidelinesViewData")) {
                if (Parcelable::class.java.isAssignableFrom(GuidelinesViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(GuidelinesViewData::class.java)) {
                    // The typed get does not convert the stored object, so the value must already
                    // be the type that toSavedStateHandle put there.
                    __guidelinesViewData =
                            savedStateHandle.get<GuidelinesViewData?>("guidelinesViewData")
                    if (__guidelinesViewData == null) {
                        throw IllegalArgumentException("Argument \"guidelinesViewData\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(GuidelinesViewData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"guidelinesViewData\" is missing and does not have an android:defaultValue")
            }
            return DocumentGuidelinesBottomSheetFragmentArgs(__guidelinesViewData)
        }
    }
}
