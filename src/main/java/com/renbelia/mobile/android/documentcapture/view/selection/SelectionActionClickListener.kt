/*
 * Routes a view click to one of four handlers chosen by the actionType given at construction. Each
 * handler casts the untyped target to the type it needs, so a wrong target throws
 * ClassCastException only when the click happens. Kind 0 sends ChangeCountry to a view model, kind
 * 1 dismisses a dialog, kind 2 changes player track settings, and any other value forwards the
 * view.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.view.View
import app.navigation.ItemTransitionListener
import app.program.ProgramTeaser
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.playback.PlaybackOptionsDialog

// actionType picks which of the shared click handlers runs for target
class SelectionActionClickListener(private val target: Any?, private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> onClickClickableText1()
            1 -> onClickButtonOkGotit()
            2 -> onClickItems()
            else -> onClickTeaserTeaserView(view)
        }
    }

    private fun onClickClickableText1() {
        ((target as DocumentSelectionFragment).viewModel).handleViewEvent(DocumentSelectionViewEvent.ChangeCountry)
    }
    private fun onClickButtonOkGotit() {
        (target as AgeVerificationDialogFragment).dismiss()
    }
    private fun onClickItems() {
        // The target is a dialog action whose outer dialog supplies player, adapter, resources and
        // bottomSheet.
        with((target as PlaybackOptionsDialog.DialogAction).outer) {
            // With no player, or without command 29, nothing changes and the sheet stays open.
            player?.let {
                // 29: command for changing the track selection parameters
                if(it.isCommandAvailable(29)) {
                    // Clears overrides for track type 1 and re-enables that type before the row
                    // label is rewritten and the sheet closes.
                    it.setTrackSelectionParameters(it.trackSelectionParameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build())
                    adapter.items[1] = resources.getString(2132017729)
                    bottomSheet.dismiss()
                }
            }
        }
    }
    private fun onClickTeaserTeaserView(view: View?) {
        // A null view is ignored, and the view's tag must be a ProgramTeaser or the cast throws.
        if (view != null) {
            (target as ItemTransitionListener?)?.onItemClicked(view.tag as ProgramTeaser, view)
        }
    }
}
