/*
 * Shows a full-screen bottom sheet dialog where the user picks the app language, and applies that
 * choice across the app. onCreateView reads an optional recommended-language list from the
 * fragment arguments and passes it to LanguageList together with every Lang except UNKNOWN. A row
 * click calls applyLanguage, which updates preferences, caches, push settings and shortcuts and
 * then dismisses the dialog. The screen is reported to ScreenTracker on every resume and every
 * configuration change.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch

import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import app.settings2.BuildConfigValues
import javax.inject.Inject
import app.mapping.metadata.LanguagePreferences
import logging.AppLogger
import app.tracking.ScreenTracker
import tv.arte.plus7.R
import tv.arte.plus7.core.data.domain.pagesprovider.DataUpdater
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.ProfilePreferences
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.extensions.endCastSession
import tv.arte.plus7.mobile.presentation.appshortcuts.ShortcutHelper
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

class LanguageSwitchDialog : LanguageSwitchDialogBase() {
    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    @Inject
    lateinit var dataUpdater: DataUpdater

    @Inject
    lateinit var favoriteManager: FavouriteManager

    @Inject
    lateinit var airshipSDK: AirshipSDK

    @Inject
    lateinit var shortcutHelper: ShortcutHelper

    @Inject
    lateinit var videoDownloadManager: ArteVideoDownloadManager

    @Inject
    lateinit var tracker: BuildConfigValues

    override fun getTheme(): Int = R.style.FullscreenBottomSheetDialogStyle

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ScreenTracker.trackScreen(this@LanguageSwitchDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The show listener is ExpandBottomSheetOnShowListener; window and attributes are
        // null-checked because either may be absent.
        dialog.setOnShowListener(ExpandBottomSheetOnShowListener())

        dialog.window?.attributes?.windowAnimations = R.style.bottomsheet_animation

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A failed read is logged and leaves the list null, so the sheet falls back to a flat list
        // without sections; toList copies the result into a read-only list.
        val list = arguments?.let { bundle ->
            try {
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= 33) {
                    LanguageListArguments.getLanguageList(bundle) as ArrayList<RequestParamValues.Lang>?
                } else {
                    bundle.getSerializable("LANG_LIST_KEY") as ArrayList<RequestParamValues.Lang>?
                }
            } catch (e: Exception) {
                AppLogger.i(e, "Bundle.serializable failed to retrieve data for key <LANG_LIST_KEY>")
                null
            }
        }?.toList()

        // Every Lang entry except UNKNOWN is offered, in enum declaration order; this list becomes
        // enabledLanguages in LanguageSheetContent.
        val rowList = RequestParamValues.Lang.entries.filterTo(ArrayList()) { it != RequestParamValues.Lang.UNKNOWN }
        val currentLanguage = preferenceFactory.languagePreferences.getLanguage()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle owner of the view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    LanguageList(Modifier, rowList, list, currentLanguage) { applyLanguage(it) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(this@LanguageSwitchDialog)
    }

    fun applyLanguage(selectedLanguage: RequestParamValues.Lang) {
        // Choosing UNKNOWN changes nothing and only dismisses the dialog.
        if (selectedLanguage != RequestParamValues.Lang.UNKNOWN) {

            // Bundle.getBoolean returns false for a missing key, so the broadcast is sent when the
            // flag is true or when there is no arguments bundle at all.
            if (arguments?.getBoolean("SEND_PLAYER_CLOSE_INTENT_KEY") ?: true) {
                // This is a one-shot, immutable broadcast carrying the language_changed action,
                // and it is sent right away.
                val intent = PendingIntent.getBroadcast(
                    activity, 3, Intent("language_changed"), PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                intent.send()
            }

            // Page reloading goes to the data updater's main-thread executor instead of running
            // inline here.
            dataUpdater.mainThread.execute { dataUpdater.pagesProvider.loadPages() }
            airshipSDK.updateLanguage(selectedLanguage.requestParam)
            // Switching the language replaces the stored value under
            // lang.WAS_LAST_SHOWN_FOR_LANGUAGE_KEY with null.
            preferenceFactory.artePreferences.putString("lang.WAS_LAST_SHOWN_FOR_LANGUAGE_KEY", null)
            LanguagePreferences.setLanguage(selectedLanguage.requestParam)
            favoriteManager.resetCache(true)
            if (Build.VERSION.SDK_INT < 33) {
                endCastSession()
            }

            shortcutHelper.update()
        }
        // This runs for every selection, UNKNOWN included.
        dismiss()
    }
}
