/*
 * Turns the one required argument, documentScanResultViewData, into a Bundle and rebuilds it from
 * one, always under that same key. toBundle picks putParcelable or putSerializable based on which
 * interface DocumentScanResultViewData implements. fromBundle reads the value back with the
 * untyped get. If the type implements neither interface, both directions throw
 * UnsupportedOperationException.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class VerifyYourDetailsFragmentArgs(
  val documentScanResultViewData: DocumentScanResultViewData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
      result.putParcelable("documentScanResultViewData",
          this.documentScanResultViewData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
      result.putSerializable("documentScanResultViewData",
          this.documentScanResultViewData as Serializable)
    } else {
      throw UnsupportedOperationException(DocumentScanResultViewData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyYourDetailsFragmentArgs {
      // The class loader is set before reading so the bundle can unmarshal this module's classes,
      // not only framework ones.
      bundle.classLoader = VerifyYourDetailsFragmentArgs::class.java.classLoader
      val __documentScanResultViewData : DocumentScanResultViewData?
      if (bundle.containsKey("documentScanResultViewData")) {
        if (Parcelable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java) ||
            Serializable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
          // get returns the value in whichever form it was stored, so one cast covers both the
          // Parcelable and Serializable cases.
          __documentScanResultViewData =
              bundle.get("documentScanResultViewData") as DocumentScanResultViewData?
        } else {
          throw UnsupportedOperationException(DocumentScanResultViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected, because the property is non-null.
        if (__documentScanResultViewData == null) {
          throw IllegalArgumentException("Argument \"documentScanResultViewData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key always fails, since this argument has no default.
        throw IllegalArgumentException("Required argument \"documentScanResultViewData\" is missing and does not have an android:defaultValue")
      }
      return VerifyYourDetailsFragmentArgs(__documentScanResultViewData)
    }
  }
}
