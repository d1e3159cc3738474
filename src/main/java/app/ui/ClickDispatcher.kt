/*
 * Runs one of several fragment actions on a click, chosen by actionId, with target holding the
 * fragment that action needs. Id 3 opens an EditProfileFragment's birthday picker. Id 4 opens a
 * store rating page through an AboutFragment's navigator. Any other id starts the feedback flow
 * from a SettingsFragment. Each branch casts target without a check, so pairing an id with the
 * wrong fragment type throws ClassCastException at click time.
 */
package app.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import app.settings.FeedbackIntent
import diagnostics.addDefaultFeedbackSections
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragment
import tv.arte.plus7.mobile.presentation.preferences.AboutFragment
import tv.arte.plus7.mobile.presentation.preferences.ArteAlertDialog
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

/**
 * Kinds 0 to 2 (a menu entry, the Media3 track dialog's reset, the identity SDK's message screen)
 * stand apart, in a file of library-internal copies.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            3 -> (target as EditProfileFragment).showBirthdayPicker()
            4 -> {
                val navigator = (target as AboutFragment).navigator
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://AppRating/com.example.videoapp"))
                val context = navigator.activity
                // Only open the store page when some activity can handle it.
                if (context.packageManager != null && intent.resolveActivity(context.packageManager) != null) {
                    navigator.startIntent(intent)
                }
            }
            else -> {
                val fragment = target as SettingsFragment
                val context = fragment.requireContext()
                // Feedback goes out by email only when some app can take it; otherwise the user
                // sees an error dialog rather than nothing.
                if (FeedbackIntent.Helper.canHandleEmail(context)) {
                    // buildList starts empty, so the feedback body holds only the sections that
                    // addDefaultFeedbackSections adds.
                    val entries = buildList { addDefaultFeedbackSections(this) }
                    // The intent goes to the hosting ArteActivity's navigator; if the activity is
                    // gone or of another type, the safe casts below make the click do nothing.
                    val intent = FeedbackIntent.Helper.createIntent(fragment.requireActivity(), fragment.preferenceFactory, entries)
                    (fragment.activity as? ArteActivity)?.navigator?.startIntent(intent)
                } else {
                    val dialog = ArteAlertDialog(fragment.requireContext())
                    dialog.setTitle(dialog.context.getString(R.string.error__something_went_wrong))
                    dialog.setMessage(dialog.context.getString(R.string.error__no_mail_app_description))
                    dialog.setButton(
                        DialogInterface.BUTTON_NEUTRAL,
                        dialog.context.getString(R.string.dialog_ok),
                        null as DialogInterface.OnClickListener?,
                    )
                    dialog.show()
                }
            }
        }
    }
}
