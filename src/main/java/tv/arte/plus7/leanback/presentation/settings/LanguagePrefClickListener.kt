package tv.arte.plus7.leanback.presentation.settings

import androidx.preference.Preference
import localization.AppLanguage

/**
 * A click on a language of the TV language settings: reloads the pages, makes the language the
 * app's per-app language (stored by the system; activities are recreated in it) and rebuilds the
 * favourites cache for it.
 */
class LanguagePrefClickListener(
    private val languageKey: LanguageSelectionPrefFragment.LanguagePrefKeys,
    private val fragment: LanguageSelectionPrefFragment,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val dataUpdater = fragment.dataUpdater
        dataUpdater.mainThread.execute { dataUpdater.pagesProvider.loadPages() }
        AppLanguage.setLanguage(fragment.requireContext(), languageKey.language)
        fragment.favouriteManager.resetCache(true)
        return true
    }
}
