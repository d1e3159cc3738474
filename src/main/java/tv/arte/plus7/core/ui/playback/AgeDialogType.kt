/*
 * Defines the parcelable states of the age dialog: three fixed states plus an age restriction that
 * carries the player's warnings.
 */
package tv.arte.plus7.core.ui.playback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.arte.plus7.core.model.player.PlayerConfigWarning

sealed class AgeDialogType : Parcelable {

    @Parcelize
    object AgeDialogHidden : AgeDialogType()
    @Parcelize
    object AgeDialogNone : AgeDialogType()
    @Parcelize
    object AgeDialogShown : AgeDialogType()
    @Parcelize
    data class AgeRestriction(val warnings: List<PlayerConfigWarning>) : AgeDialogType()
}
