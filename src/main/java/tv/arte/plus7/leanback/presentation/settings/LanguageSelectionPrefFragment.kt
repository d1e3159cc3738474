/*
 * Builds the language settings screen from an XML preference resource and gives each language
 * entry found there a click listener. onCreate takes a preference factory, a favourite manager and
 * a data updater from the application's injector component. The base class's onCreate creates the
 * preferences, and the fields are assigned only after super.onCreate returns. Each listener
 * therefore gets the fragment itself rather than these fields.
 */
package tv.arte.plus7.leanback.presentation.settings

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import injection.TvComponent
import injection.TvInjector
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.core.data.domain.pagesprovider.DataUpdater
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import java.util.Objects

class LanguageSelectionPrefFragment : LeanbackPreferenceFragmentCompat() {
    /**
     * Assigned only in onCreate; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceFactory : PreferenceFactory
    lateinit var favouriteManager: FavouriteManager
    lateinit var dataUpdater: DataUpdater
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.language_preferences, rootKey)

        // Entries whose key is missing from the XML make findPreference return null, and the ?.
        // skips them.
        for(languageKey in LanguagePrefKeys.values()) {
            findPreference<Preference>(getString(languageKey.prefKey))?.apply {
                // With six enum entries, up to six listeners are set, one per preference found.
                onPreferenceClickListener = LanguagePrefClickListener(languageKey, this@LanguageSelectionPrefFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies are taken straight from the parent component exposed by the TV component
        val appComponent = (activity?.applicationContext as TvInjector).component() as TvComponent
        // The application context must implement TvInjector, or the cast throws. requireNonNull
        // throws NullPointerException with this message if the component returns null.
        preferenceFactory = Objects.requireNonNull(
            appComponent.parentComponent.exposePreferenceFactory(),
            "Cannot return null from a non-@Nullable component method"
        )
        favouriteManager = Objects.requireNonNull(
            appComponent.parentComponent.exposeFavouriteManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        dataUpdater = Objects.requireNonNull(
            appComponent.parentComponent.exposeDataUpdater(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * Ties each preference key string resource to the language value used in requests.
     */
    enum class LanguagePrefKeys(@StringRes val prefKey: Int, val language: String) {
        DE(R.string.prefs_de_key, RequestParamValues.Lang.GERMAN.requestParam),
        FR(R.string.prefs_fr_key, RequestParamValues.Lang.FRENCH.requestParam),
        EN(R.string.prefs_en_key, RequestParamValues.Lang.ENGLISH.requestParam),
        ES(R.string.prefs_es_key, RequestParamValues.Lang.SPANISH.requestParam),
        PL(R.string.prefs_pl_key, RequestParamValues.Lang.POLISH.requestParam),
        IT(R.string.prefs_it_key, RequestParamValues.Lang.ITALIAN.requestParam),
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
