package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import app.dialog2.WarningDialogs
import app.favourite.AgeVerificationState
import app.favourite.ErrorState
import app.favourite.SuccessState
import app.image.ImageUrlBuilder
import tv.arte.plus7.core.model.emac.EmacCollection
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.mobile.presentation.home.ChoiceNegativeClickListener
import tv.arte.plus7.mobile.presentation.home.ChoicePositiveClickListener
import tv.arte.plus7.mobile.presentation.home.ConfirmationClickListener
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeActivityNoOpClickListener
import tv.arte.plus7.mobile.presentation.home.MainViewModelMobile
import tv.arte.plus7.mobile.presentation.home.PromptClickListener
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent

/**
 * The kind value picks the branch and fixes the types expected for target and value, so a
 * mismatched pair throws ClassCastException at the casts.
 */
class EditProfileInvoker(@JvmField val target: Any, @JvmField val kind: Int): Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        // Kind 0 expects an EditProfileFragment target and an AgeVerificationState value.
        0 -> {
            val state: AgeVerificationState = value as AgeVerificationState
            val fragment = target as EditProfileFragment
            // States other than SuccessState and ErrorState change nothing here, but the menu is
            // still invalidated below.
            if (state is SuccessState) {
                fragment.showLoading(false)
            } else if (state is ErrorState) {
                fragment.showError(state.message)
            }
            // The menu is invalidated for every state so the options menu is rebuilt against the
            // new state.
            fragment.requireActivity().invalidateOptionsMenu()
            Unit
        }
        // Kind 1 expects a HomeActivityMobile target and an AccountEvent value, and shows one
        // dialog per event type.
        1 -> {
            val event: MainViewModelMobile.AccountEvent = value as MainViewModelMobile.AccountEvent
            val mobile = target as HomeActivityMobile
            // The when returns no value, so each AccountEvent subtype needs its own branch.
            when (event) {
                is MainViewModelMobile.AccountEvent.Info -> WarningDialogs.show(
                    context = mobile,
                    title = String.format(mobile.getString(2132017263), event.argument),
                    positiveText = mobile.getString(2132017231),
                    onPositiveClick = HomeActivityNoOpClickListener(),
                    positiveColor = 2131099817,
                )
                // Reload is the only event that shows no dialog.
                MainViewModelMobile.AccountEvent.Reload -> mobile.controller().reload()
                is MainViewModelMobile.AccountEvent.Confirmation -> WarningDialogs.show(
                    context = mobile,
                    title = mobile.getString(2132017264),
                    positiveText = mobile.getString(2132017277),
                    onPositiveClick = ConfirmationClickListener(mobile),
                    negativeText = mobile.getString(2132017229),
                    positiveColor = 2131099817,
                    onNegativeClick = HomeActivityNoOpClickListener(),
                )
                is MainViewModelMobile.AccountEvent.Choice -> WarningDialogs.show(
                    context = mobile,
                    title = String.format(mobile.getString(2132017268), event.argument),
                    message = "",
                    positiveText = mobile.getString(2132017287),
                    onPositiveClick = ChoicePositiveClickListener(mobile),
                    negativeText = mobile.getString(2132017290),
                    positiveColor = 2131099817,
                    onNegativeClick = ChoiceNegativeClickListener(mobile),
                    neutralText = mobile.getString(2132017229),
                    onNeutralClick = HomeActivityNoOpClickListener(),
                    neutralColor = 2131099817,
                )
                is MainViewModelMobile.AccountEvent.Prompt -> WarningDialogs.show(
                    context = mobile,
                    title = String.format(mobile.getString(2132017267), event.argument),
                    positiveText = mobile.getString(2132017287),
                    onPositiveClick = PromptClickListener(mobile),
                    negativeText = mobile.getString(2132017229),
                    positiveColor = 2131099817,
                    onNegativeClick = HomeActivityNoOpClickListener(),
                )
            }
            Unit
        }
        else -> {
            // Every kind other than 0 and 1 lands here, and target must be a String.
            val root: EmacRoot = value as EmacRoot
            // Builds the linked content from the first collection of the single-collection zone, if any.
            root.zones.find { it.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT }?.content?.data?.firstOrNull()?.let { it as? EmacCollection }?.let { collection ->
                val imageUrl = ImageUrlBuilder.build(EmacModelEnums.ImageFormat.LANDSCAPE, 0, collection.imageUrl, false)
                // The result is null when no zone uses the single-collection template, when its
                // content is empty, or when the first item is not an EmacCollection.
                ShortLinkedContent(target as String, imageUrl, collection.title, true, collection.subtitle)
            }
        }
    }
}
