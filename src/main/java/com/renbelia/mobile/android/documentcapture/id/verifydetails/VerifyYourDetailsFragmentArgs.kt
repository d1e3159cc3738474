/*
 * Passes the single required DocumentScanResultViewData argument to a navigation destination
 * through a Bundle under the key documentScanResultViewData. toBundle stores it as Parcelable if
 * the type implements Parcelable, otherwise as Serializable, and throws if it is neither.
 * fromBundle reads the same key back and rejects a missing or null value, so the two methods must
 * keep the key and the type checks in step.
 */
package com.renbelia.mobile.android.documentcapture.id.verifydetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class VerifyYourDetailsFragmentArgs(
    val documentScanResultViewData: DocumentScanResultViewData
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not the instance, so Parcelable wins when the
        // type implements both.
        if (Parcelable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
            result.putParcelable("documentScanResultViewData", this.documentScanResultViewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
            result.putSerializable("documentScanResultViewData",
                this.documentScanResultViewData as Serializable)
        } else {
            throw UnsupportedOperationException(DocumentScanResultViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
                @Suppress("DEPRECATION")
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): VerifyYourDetailsFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable
            // classes when get is called below.
            bundle.setClassLoader(VerifyYourDetailsFragmentArgs::class.java.classLoader)
            val __documentScanResultViewData : DocumentScanResultViewData?
            if (bundle.containsKey("documentScanResultViewData")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java) ||
                    Serializable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
                    // bundle.get is deprecated, hence the suppression; it returns whichever form
                    // toBundle stored.
                    __documentScanResultViewData = bundle.get("documentScanResultViewData") as DocumentScanResultViewData?
                } else {
                    throw UnsupportedOperationException(DocumentScanResultViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected in the same way as a missing
                // key, because the property is non-null.
                if (__documentScanResultViewData == null) {
                    throw IllegalArgumentException("Argument \"documentScanResultViewData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentScanResultViewData\" is missing and does not have an android:defaultValue")
            }
            return VerifyYourDetailsFragmentArgs(__documentScanResultViewData)
        }
    }
}
