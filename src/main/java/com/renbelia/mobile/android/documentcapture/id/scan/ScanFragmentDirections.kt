/*
 * Builds the navigation action from the scan screen to the verify-your-details screen, carrying an
 * optional scan result in the argument Bundle. Callers go through the companion factory, and the
 * action class itself is private. Actions compare by value, so two actions holding equal results
 * are equal.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData

import java.io.Serializable

/**
 * The private constructor leaves the companion as the only entry point.
 */
class ScanFragmentDirections private constructor() {
    private data class ActionToVerifyYourDetailsFragment(val documentScanResultViewData: DocumentScanResultViewData? = null) : NavDirections {
        override val actionId: Int
            get() = R.id.action_idNavScanFragment_to_idNavVerifyYourDetailsFragment

        override val arguments: Bundle
            get() {
            val result = Bundle()
            // Chooses the Bundle entry by the declared class: Parcelable is checked first, then
            // Serializable. If DocumentScanResultViewData is neither, the Bundle stays empty. A
            // null result is still stored under the key.
            if (Parcelable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
                result.putParcelable("documentScanResultViewData", this.documentScanResultViewData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DocumentScanResultViewData::class.java)) {
                result.putSerializable("documentScanResultViewData", this.documentScanResultViewData as Serializable?)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScanFragmentDirections.ActionToVerifyYourDetailsFragment) return false
            if (documentScanResultViewData != other.documentScanResultViewData) return false
            return true
        }

        override fun hashCode(): Int {
            // A null result hashes to 0, consistent with equals treating two null results as
            // equal.
            var result = documentScanResultViewData?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "ActionIdNavScanFragmentToVerifyYourDetailsFragment(documentScanResultViewData=$documentScanResultViewData)"
        }
    }

    companion object {
        fun actionToVerifyYourDetailsFragment(documentScanResultViewData: DocumentScanResultViewData? = null): NavDirections = ScanFragmentDirections.ActionToVerifyYourDetailsFragment(documentScanResultViewData)
    }
}
