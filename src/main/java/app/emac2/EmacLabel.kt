/*
 * Parcelable label variants for EMAC content, each carrying an EmacLabelState; isTvLive is true
 * only for a StickerLabel whose state is TV_LIVE, so the other variants never count as live.
 */
package app.emac2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState

sealed class EmacLabel : Parcelable {

    fun isTvLive(): Boolean {
        return this is StickerLabel && labelState == EmacLabelState.TV_LIVE
    }

    @Parcelize
    data class ActionLabel(val labelState: EmacLabelState, val label: String) : EmacLabel()

    @Parcelize
    data class AvailabilityLabel(val labelState: EmacLabelState, val remainingDays: Int?) : EmacLabel()

    @Parcelize
    data class StickerLabel(val labelState: EmacLabelState, val label: String?) : EmacLabel()
}
