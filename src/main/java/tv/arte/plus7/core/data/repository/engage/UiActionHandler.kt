/*
 * Dispatches on kind to one of four unrelated callbacks and casts receiver and input to the types
 * that branch expects, so a mismatched pair fails with ClassCastException. Kind 0 maps EMAC
 * elements to movie entities for the favouriteMovies cluster. Kind 1 handles a change-password
 * result, kind 2 handles back presses in the message center, and any other value applies a user
 * status to the settings screen. The UI branches return Unit to fit the (Any?) -> Any signature.
 */
package tv.arte.plus7.core.data.repository.engage

import airship.MessageItemState
import androidx.activity.OnBackPressedCallback
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordFragment
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivity
import tv.arte.plus7.mobile.presentation.base.showGenericError
import tv.arte.plus7.mobile.presentation.preferences.ClubOptinCheckedListener
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

// One callback type shared by several screens: [kind] selects the callback, [receiver] is its owner.
internal class UiActionHandler(private val receiver: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val elements = input as List<EmacDataElement>
            filterValidMovies(
                "favouriteMovies",
                elements.map { element -> element.toMovieEntity((receiver as ArteEngageRepository).deviceInfo.isTablet) }
            )
        }
        1 -> {
            val fragment = receiver as ChangePasswordFragment
            // True finishes the hosting activity, and false keeps the screen open with a generic
            // error; a detached fragment skips finish through the safe call.
            if (input as Boolean) {
                fragment.activity?.finish()
            } else {
                fragment.showGenericError()
            }
            Unit
        }
        2 -> {
            val callback = input as OnBackPressedCallback
            val activity = receiver as AirshipMessageCenterActivity
            // An open message item is closed first: the selection in MessageItemState is cleared
            // and the fragment removed, so back returns to the list instead of leaving the screen.
            val fragment = activity.supportFragmentManager.findFragmentByTag("AIRSHIP_MESSAGE_ITEM_FRAGMENT_TAG")
            if (fragment != null) {
                MessageItemState.selectedMessageId = null
                MessageItemState.selectedMessage = null
                activity.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            } else {
                // Disabling this callback before dispatching again keeps it from catching the same
                // press, so the press reaches the next enabled callback or the default handling.
                callback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            Unit
        }
        else -> {
            val status = input as UserStatus
            val fragment = receiver as SettingsFragment
            fragment.viewModel.setLoadingState(false)
            val binding = fragment.binding
            // The opt-in is the signed-out users' setting, so it shows only while signed out.
            binding.optionSwitch.setVisibleOrGone(status != UserStatus.SIGNED_IN)
            // A missing preference counts as opted in.
            val optedIn = fragment.preferenceFactory.clubPreferences.preferences.getBoolean("club.myarte_optin", true)
            val optinSwitch = binding.optionSwitch
            optinSwitch.isChecked = optedIn
            // The listener is attached after isChecked is set, so restoring the stored value does
            // not trigger it.
            optinSwitch.setOnCheckedChangeListener(ClubOptinCheckedListener(fragment))
            Unit
        }
    }
}
