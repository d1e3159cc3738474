/*
 * Gives the consent step its title from string resources and lets the singleton pass through a
 * Parcel. writeToParcel stores one marker int; the Creator reads that int and returns the same
 * object.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.R

object BiometricConsentStepComposition : IStepComposition {

    override fun getTitle(res: Resources): String =
        res.getString(R.string.yds_verification_context_multi_flow_consent_content_description)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Creator reads this int back, so writing and reading must stay matched.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<BiometricConsentStepComposition> = Creator()

    // Always yields the singleton instance
    class Creator : Parcelable.Creator<BiometricConsentStepComposition> {
        override fun createFromParcel(parcel: Parcel): BiometricConsentStepComposition {
            // This read keeps the parcel position aligned; its value is ignored.
            parcel.readInt()
            return BiometricConsentStepComposition
        }

        override fun newArray(size: Int): Array<BiometricConsentStepComposition?> {
            return arrayOfNulls(size)
        }
    }
}
