/*
 * Decides, each time the tv guide fragment resumes, whether to show the video preview tooltip. It
 * reads the fragment's video preferences and writes either a FragmentAction with code 6 or null
 * into the shared tooltip state.
 */
package tv.arte.plus7.mobile.presentation.tvguide

import actions.FragmentAction
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import tv.arte.plus7.core.model.video.VideoPreviewState

/**
 * An effect that shows a snackbar when the user has the video preview on cellular enabled
 * and never saw the snackbar before.
 */
class VideoPreviewEffect(
    val fragment: TvGuideFragmentMobile,
    val tooltipState: MutableState<FragmentAction?>,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        val videoPreferences = fragment.videoPreviewToolTip.preferenceFactory.videoPreferences
        // Both conditions must hold: previews set to ALWAYS, and the shown flag not yet stored. A
        // missing flag counts as false.
        val shouldShowVideoPreviewTooltip = videoPreferences.previewState == VideoPreviewState.ALWAYS &&
            !videoPreferences.preferences.getBoolean("video.HAS_SHOWN_VIDEO_PREVIEW_ON_CELLULAR_SNACKBAR", false)
        if (shouldShowVideoPreviewTooltip) {
            tooltipState.value = FragmentAction(fragment, 6)
        } else {
            tooltipState.value = null
        }

        // Compose runs the returned result on pause or dispose, with the same scope and tooltip
        // state.
        return ResetStateOnDispose(scope, tooltipState)
    }
}
