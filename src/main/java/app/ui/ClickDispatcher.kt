package app.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.media3.ui.c_2
import collections.DefaultItems
import com.renbelia.mobile.android.commonui.GenericMessageFragment
import app.settings.FeedbackIntent
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragment
import tv.arte.plus7.mobile.presentation.preferences.AboutFragment
import tv.arte.plus7.mobile.presentation.preferences.ArteAlertDialog
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> (target as MenuEntry).select()
            1 -> {
                with((target as c_2.i).`this$0$`) {
                    s0?.let {
                        if (!it.isCommandAvailable(29)) return@let
                        s0?.applyParameters(it.currentParameters().buildUpon().clearOverrides(3).resetSelectionFlags().build())
                        k.dismiss()
                    }
                }
            }
            2 -> (target as GenericMessageFragment).onEducationCardActionButtonClicked()
            3 -> (target as EditProfileFragment).showBirthdayPicker()
            4 -> {
                val navigator = (target as AboutFragment).navigator
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://AppRating/com.example.videoapp"))
                val context = navigator.context
                // Only open the store page when some activity can handle it.
                if (context.packageManager != null && intent.resolveActivity(context.packageManager) != null) {
                    navigator.startActivity(intent)
                }
            }
            else -> {
                val fragment = target as SettingsFragment
                val context = fragment.requireContext()
                if (FeedbackIntent.isSupported(context)) {
                    val entries = buildList { DefaultItems.addTo(this) }
                    val intent = FeedbackIntent.create(fragment.requireActivity(), fragment.feedbackData, entries)
                    fragment.activityNavigator?.startActivity(intent)
                } else {
                    val dialog = ArteAlertDialog(fragment.requireContext())
                    dialog.setTitle(dialog.context.getString(2132017632))
                    dialog.setMessage(dialog.context.getString(2132017678))
                    dialog.setButton(
                        DialogInterface.BUTTON_NEUTRAL,
                        dialog.context.getString(2132017765),
                        null as DialogInterface.OnClickListener?,
                    )
                    dialog.show()
                }
            }
        }
    }
}
