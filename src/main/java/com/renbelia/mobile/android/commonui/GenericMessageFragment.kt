package com.renbelia.mobile.android.commonui

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.common.ui.widgets.LoadingButton
import com.renbelia.mobile.android.commonui.extension.viewBinding

/**
 * A screen of one message: a title, a text, an action and an optional secondary action, as its
 * [navArguments] give them. The screens built on it act on the buttons, on back, and on the
 * answers to the dialogs they show.
 */
open class GenericMessageFragment : BaseFragment(R.layout.yds_fragment_generic_message) {

    /** Arguments of the screen that shows the message, carried in its [GenericMessageArguments]. */
    interface IGenericMessageCustomArgs : Parcelable

    /** The message's views. */
    class Binding(root: View) {
        val title: TextView = root.findViewById(R.id.genericMessageTitle)
        val description: TextView = root.findViewById(R.id.genericMessageDescription)
        val actionButton: LoadingButton = root.findViewById(R.id.genericMessageActionButton)
        val secondaryActionButton: Button = root.findViewById(R.id.genericMessageSecondaryActionButton)
    }

    protected val binding: Binding by viewBinding { Binding(requireView()) }

    val navArguments: GenericMessageArguments
        get() = requireArguments().getParcelable(ARG_NAV_ARGUMENTS)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = navArguments
        binding.title.setText(arguments.titleRes)
        binding.description.setText(arguments.descriptionRes)
        binding.actionButton.setText(arguments.actionButtonRes)
        binding.actionButton.setOnClickListener(ActionButtonClickListener(this))
        binding.secondaryActionButton.visibility = if (arguments.secondaryActionButtonRes == 0) View.GONE else View.VISIBLE
        if (arguments.secondaryActionButtonRes != 0) binding.secondaryActionButton.setText(arguments.secondaryActionButtonRes)
        binding.secondaryActionButton.setOnClickListener(FragmentActionClickListener(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateBack() }
    }

    open fun onActionButtonClicked() {}

    open fun onSecondaryActionButtonClicked() {}

    open fun onEducationCardActionButtonClicked() {}

    /** Back leaves the message for the screen before it. */
    open fun navigateBack() {
        findNavController().navigateUp()
    }

    /** A dialog whose answer comes back to [onPositiveButtonClick] or [onNegativeButtonClick] with [dialogTag]. */
    fun showDialog(
        @StringRes title: Int,
        @StringRes positiveLabel: Int,
        @StringRes negativeLabel: Int,
        dialogType: DialogType,
        dialogTag: String
    ) {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(title)
            .setPositiveButton(positiveLabel) { _, _ -> onPositiveButtonClick(dialogTag) }
            .setNegativeButton(negativeLabel) { _, _ -> onNegativeButtonClick(dialogTag) }
            .show()
        if (dialogType == DialogType.DESTRUCTIVE_POSITIVE) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(requireContext().getColor(android.R.color.holo_red_dark))
        }
    }

    /** A failure whose answers need no tag. */
    fun showFailure(failureViewData: FailureViewData) = showFailure(failureViewData, "")

    /** The user left the flow: the capture ends without its result; the session keeps the status recorded. */
    fun cancelFlow() {
        requireActivity().run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val ARG_NAV_ARGUMENTS = "navArguments"
    }
}
