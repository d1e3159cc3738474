/*
 * Handles three kinds of callback result, chosen by kind. Kind 0 maps an age verification state
 * onto the edit profile screen, and kind 1 turns an account event into a warning dialog or a
 * reload of the home page. Any other kind builds a ShortLinkedContent from an EmacRoot, using the
 * target as its link string. Only that last branch can return something other than Unit, and it
 * returns null when nothing matches. Target and value must fit the casts of the chosen branch, or
 * a ClassCastException is thrown.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import app.dialog2.WarningDialogs
import app.favourite.AgeVerificationState
import app.favourite.AgeVerificationStateOutcome
import app.favourite.Failure
import app.favourite.Success
import app.image.ImageUrlBuilder
import tv.arte.plus7.core.model.emac.EmacCollection
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.home.HomeActivityClickListener
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeActivityNoOpClickListener
import tv.arte.plus7.mobile.presentation.home.MainViewModelMobile
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.presentation.home.HomeNavigatorClickListenerA
import tv.arte.plus7.mobile.presentation.home.HomeNavigatorClickListenerB
import tv.arte.plus7.mobile.presentation.home.HomeNavigatorClickListenerC
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent

class EditProfileInvoker(@JvmField val target: Any, @JvmField val kind: Int): Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val state: AgeVerificationState = value as AgeVerificationState
            val fragment = target as EditProfileFragment
            // States other than Success and Failure change nothing here, but the menu is
            // still invalidated below.
            if (state is Success<*>) {
                // A success is not rendered as itself: the fragment gets a fresh outcome with
                // loading switched off.
                fragment.renderState(AgeVerificationStateOutcome(showLoading = false))
            } else if (state is Failure) {
                // A failure is rendered as it stands.
                fragment.renderState(state)
            }
            fragment.requireActivity().invalidateOptionsMenu()
            Unit
        }
        1 -> {
            val event: MainViewModelMobile.AccountEvent = value as MainViewModelMobile.AccountEvent
            // The target must be the home activity here, because it serves as the dialog context,
            // the source of every string and the owner of the fragment manager.
            val mobile = target as HomeActivityMobile
            // The when returns no value, so each AccountEvent subtype needs its own branch. The
            // home activity emits the outcomes of an age verification deeplink.
            when (event) {
                is MainViewModelMobile.AccountEvent.OtherUserDisabled -> WarningDialogs.showWarningDialog(
                    context = mobile,
                    title = String.format(mobile.getString(R.string.edit_profile_confirm_email_title), event.appAccountEmail),
                    positiveButtonText = mobile.getString(R.string.age_verification_continue),
                    positiveButtonListener = HomeActivityNoOpClickListener(),
                    positiveButtonColor = R.color.edit_profile_dialog_action,
                )
                // SameUser is the only event that shows no dialog: the home page loads again.
                MainViewModelMobile.AccountEvent.SameUser -> (mobile.supportFragmentManager.findFragmentByTag("HOME_FRAGMENT_TAG") as? HomeFragment)?.viewModel?.reload(false)
                // This dialog has a confirm and a cancel button, with the confirm wired to
                // HomeNavigatorClickListenerA. Across these dialogs, OtherUserDisabled has only a
                // positive button and OtherUser is the only one with a third, neutral button.
                MainViewModelMobile.AccountEvent.NotRegistered -> WarningDialogs.showWarningDialog(
                    context = mobile,
                    title = mobile.getString(R.string.edit_profile_delete_account_title),
                    positiveButtonText = mobile.getString(R.string.edit_profile_delete_account_confirm),
                    positiveButtonListener = HomeNavigatorClickListenerA(mobile),
                    cancelButtonText = mobile.getString(R.string.age_verification_cancel),
                    positiveButtonColor = R.color.edit_profile_dialog_action,
                    negativeListener = HomeActivityNoOpClickListener(),
                )
                is MainViewModelMobile.AccountEvent.OtherUser -> WarningDialogs.showWarningDialog(
                    context = mobile,
                    title = String.format(mobile.getString(R.string.edit_profile_password_sent_title), event.appAccountEmail),
                    message = "",
                    positiveButtonText = mobile.getString(R.string.edit_profile_ok),
                    positiveButtonListener = HomeNavigatorClickListenerB(mobile),
                    cancelButtonText = mobile.getString(R.string.edit_profile_resend),
                    positiveButtonColor = R.color.edit_profile_dialog_action,
                    negativeListener = HomeNavigatorClickListenerC(mobile),
                    neutralButtonText = mobile.getString(R.string.age_verification_cancel),
                    neutralListener = HomeActivityNoOpClickListener(),
                )
                is MainViewModelMobile.AccountEvent.StartVerification -> WarningDialogs.showWarningDialog(
                    context = mobile,
                    title = String.format(mobile.getString(R.string.edit_profile_email_sent_title), event.appAccountEmail),
                    positiveButtonText = mobile.getString(R.string.edit_profile_ok),
                    positiveButtonListener = HomeActivityClickListener(mobile),
                    cancelButtonText = mobile.getString(R.string.age_verification_cancel),
                    positiveButtonColor = R.color.edit_profile_dialog_action,
                    negativeListener = HomeActivityNoOpClickListener(),
                )
                // The account switch events come from the sign-in flows, not from the home
                // activity's deeplink.
                else -> Unit
            }
            // Every event, whether or not it has a branch, makes this kind return Unit.
            Unit
        }
        else -> {
            // The chain yields null in three cases: no zone uses the single-collection template,
            // that zone has no data, or its first item is not an EmacCollection. For example, a
            // root whose matching zone starts with a non-collection item returns null, not
            // content.
            val root: EmacRoot = value as EmacRoot
            // Builds the linked content from the first collection of the single-collection zone, if any.
            root.zones.find { it.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT }?.content?.data?.firstOrNull()?.let { it as? EmacCollection }?.let { collection ->
                val imageUrl = ImageUrlBuilder.build(EmacModelEnums.ImageFormat.LANDSCAPE, 0, collection.imageUrl, false)
                // Only in this kind is the target a string rather than a fragment or activity. It
                // is cast here and used as the first value of the linked content.
                ShortLinkedContent(target as String, imageUrl, collection.title, true, collection.subtitle)
            }
        }
    }
}
