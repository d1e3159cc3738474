/*
 * Models a program's label as one of three parcelable variants: availability, sticker or action.
 * Each variant holds an EmacLabelState, and sticker and action also carry text, optional for
 * sticker and required for action.
 */
package tv.arte.plus7.service.api.emac.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.arte.plus7.viewmodel.EmacLabelState

sealed class EmacStateContainer : Parcelable {
    /**
     * Reads the state from whichever variant this is; the when covers every sealed subclass, so a
     * new variant needs a branch here.
     */
    val sealedLabelState: EmacLabelState
        get() = when (this) {
            is StickerLabel -> labelState
            is AvailabilityLabel -> labelState
            is ActionLabel -> labelState
        }

    @Parcelize
    data class AvailabilityLabel(
        val labelState: EmacLabelState
    ) : EmacStateContainer()

    @Parcelize
    data class StickerLabel(
        val labelState: EmacLabelState,
        val label: String?
    ) : EmacStateContainer()

    @Parcelize
    data class ActionLabel(
        val labelState: EmacLabelState,
        val label: String
    ) : EmacStateContainer()

    /**
     * The helpers check the variant before the state, so a StickerLabel with NONE or an
     * AvailabilityLabel with TV_LIVE makes them false.
     */
    fun isStateNone(): Boolean = this is AvailabilityLabel && this.labelState == EmacLabelState.NONE

    fun isStateNoneOrVod(): Boolean = this is AvailabilityLabel &&
        (this.labelState == EmacLabelState.NONE || this.labelState == EmacLabelState.VOD)

    fun isStateTvLive() = this is StickerLabel && this.labelState == EmacLabelState.TV_LIVE
}
