/*
 * Supplies the step-tracker title for a liveness requirement and makes the step Parcelable by
 * hand. Only the liveness type's enum name is written to the parcel, and the type is rebuilt from
 * that name.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.LivenessRequirementEntity

data class LivenessStepComposition(val livenessType: LivenessRequirementEntity.LivenessTypeEntity) :
    IStepComposition {

    /**
     * The when covers every liveness type with no else branch. STATIC and FACE_CAPTURE share the
     * face-capture description, and ZOOM gets the liveness description.
     */
    override fun getTitle(res: Resources): String = when (livenessType) {
        LivenessRequirementEntity.LivenessTypeEntity.STATIC, LivenessRequirementEntity.LivenessTypeEntity.FACE_CAPTURE ->
            res.getString(R.string.yds_facecapture_verification_context_multi_flow_facecapture_content_description)
        LivenessRequirementEntity.LivenessTypeEntity.ZOOM -> res.getString(R.string.yds_verification_context_multi_flow_liveness_content_description)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The only value parceled. createFromParcel reads it back with valueOf, so the write and
        // read sides must stay in step. A name that matches no constant makes valueOf throw, and a
        // null string fails at the !! check.
        parcel.writeString(livenessType.name)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<LivenessStepComposition> {
        override fun createFromParcel(parcel: Parcel): LivenessStepComposition {
            return LivenessStepComposition(
                LivenessRequirementEntity.LivenessTypeEntity.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LivenessStepComposition?> {
            return arrayOfNulls(size)
        }
    }
}
