/*
 * Parcelable holder for session UI settings: an optional drawable logo, an optional privacy policy
 * URL and an identity-check flag. writeToParcel and CREATOR must read fields in the same order
 * they are written.
 */
package com.renbelia.mobile.android.commonui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

internal data class UiSessionConfiguration(
    @DrawableRes
    val logo: Int? = R.drawable.yds_session_logo,
    val privacyPolicyUrl: String? = null,
    val showIdentityCheck: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the optional logo
        if (logo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(logo)
        }
        out.writeString(privacyPolicyUrl)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (showIdentityCheck) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSessionConfiguration> = object : Parcelable.Creator<UiSessionConfiguration> {
            override fun createFromParcel(source: Parcel): UiSessionConfiguration {
                // The presence flag is read first, and a second int is read as the logo only when
                // that flag is nonzero; reordering these reads would shift every later field.
                return UiSessionConfiguration(
                    logo = if (source.readInt() == 0) null else source.readInt(),
                    privacyPolicyUrl = source.readString(),
                    showIdentityCheck = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UiSessionConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
