package com.renbelia.mobile.android.yotisdkcore.core.view.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbelia.mobile.android.yotisdkcore.R
import kotlinx.parcelize.Parcelize

/** A failure as a screen shows it: its kind, whether the user may retry, and what caused it. */
data class YdsFailure(
    val ydsFailureType: YdsFailureType,
    val canRetry: Boolean,
    val cause: Throwable
) {
    val failureType: YdsFailureType get() = ydsFailureType
}

/**
 * The kinds of failure the SDK's screens tell apart, each with its illustration, header and
 * description; features add their own kinds as [FeatureFailureType]s.
 */
sealed class YdsFailureType(
    @DrawableRes val illustrationRes: Int,
    @StringRes val headerRes: Int,
    @StringRes val descriptionRes: Int
) : Parcelable {

    @Parcelize
    object NetworkNotAvailable : YdsFailureType(0, R.string.yds_failure_network_not_available, 0)

    @Parcelize
    object NetworkRequestTimedOut : YdsFailureType(0, R.string.yds_failure_network_request_timed_out, 0)

    @Parcelize
    object SessionExpired : YdsFailureType(0, R.string.yds_failure_session_expired, 0)

    @Parcelize
    object SessionError : YdsFailureType(0, R.string.yds_failure_session_error, 0)

    @Parcelize
    object NoCameraDetected : YdsFailureType(0, R.string.yds_failure_no_camera, 0)

    @Parcelize
    object NoCameraAppDetected : YdsFailureType(0, R.string.yds_failure_no_camera_app, 0)

    @Parcelize
    object TechnicalProblem : YdsFailureType(0, R.string.yds_failure_technical_problem, 0)

    @Parcelize
    object SomethingWentWrong : YdsFailureType(0, R.string.yds_failure_something_went_wrong, 0)

    abstract class FeatureFailureType(
        @DrawableRes illustrationRes: Int,
        @StringRes headerRes: Int,
        @StringRes descriptionRes: Int
    ) : YdsFailureType(illustrationRes, headerRes, descriptionRes)
}
