package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.os.Parcelable
import androidx.annotation.StringRes
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import kotlinx.parcelize.Parcelize

/** The steps of a session, in the order the user takes them. */
@Parcelize
data class StepTrackerViewData(
    val steps: List<Step>
) : Parcelable {
    /** The first step not done yet; null once every step is. */
    val nextStep: Step? get() = steps.firstOrNull { !it.isCompleted }
}

/**
 * One step: what the tracker shows for it, and the feature (launcher class name and its
 * configuration) that runs it.
 */
@Parcelize
data class Step(
    val signpost: SignpostStep,
    val featureConfiguration: IFeatureConfiguration,
    val objective: CaptureObjectiveTypeViewData,
    val launcher: String,
    val isCompleted: Boolean
) : Parcelable

/** A step as the tracker lists it: its composition (title), its number, and an extra line. */
@Parcelize
data class SignpostStep(
    val composition: IStepComposition,
    val label: String,
    @StringRes val description: Int?
) : Parcelable
