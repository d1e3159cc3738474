/*
 * Runs a third set of id-selected actions on an untyped target. The branches schedule a widget,
 * return a small landscape image URL or a teaser's progress as a fraction, show a logout
 * confirmation, build a download feedback handler for a details fragment, or add a fixed list to
 * the video blocker. As in ProfileTagAction, any id outside 0 to 4 falls to the blocker branch
 * rather than throwing.
 */
package app.di

import app.dialog2.WarningDialogs
import app.teaser.TeaserUiModel
import download.dialog.DownloadFeedbackHandler
import tv.arte.plus7.core.model.common.Image
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.profile.LogoutClickListener
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragment
import tv.arte.plus7.mobile.presentation.playback.DetailsFragment
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.widget.WidgetWorkScheduler

/**
 * Side-effect branches return Unit, while ids 1, 2 and 4 return a value that the caller must cast
 * according to the id.
 */
internal class StartupAndProfileAction(private val target: Any, private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                WidgetWorkScheduler.scheduleMyArteWidget(target as ArteMobileApplication)
                return Unit
            }
            1 -> return (target as Image).smallLandscapeUrl
            // Converting to Float before dividing keeps the fraction, so a progress of 45 gives
            // 0.45f.
            2 -> return (target as TeaserUiModel).progress.toFloat() / 100
            3 -> {
                val fragment = target as ProfileFragment
                // requireContext throws when the fragment has no context, whereas the delete
                // dialog in ProfileTagAction is simply skipped; confirming hands the fragment to
                // LogoutClickListener.
                WarningDialogs.showWarningDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.settings_logout),
                    message = fragment.getString(R.string.settings_logout_play_warning),
                    positiveButtonText = fragment.getString(R.string.settings_logout),
                    positiveButtonListener = LogoutClickListener(fragment),
                    cancelButtonText = fragment.getString(R.string.warning_dialog_cancel),
                )
                return Unit
            }
            4 -> {
                val fragment = target as DetailsFragment
                // Each call builds a new handler from the fragment's context, download manager,
                // download preferences and network watcher, and the fragment itself serves as the
                // callback.
                return DownloadFeedbackHandler(
                    context = fragment.requireContext(),
                    downloadManager = fragment.downloadManager,
                    downloadPreferences = fragment.preferenceFactory.downloadPreferences,
                    networkWatcher = fragment.networkWatcher,
                    callback = fragment,
                )
            }
            else -> {
                (target as SettingsFragment2).addToVideoBlocker(arrayListOf("DE_FR", "ALL", "SAT", "EUR_DE_FR"), "DE")
                // The list is passed together with the given code, and the target must be a
                // SettingsFragment2.
                return Unit
            }
        }
    }
}
