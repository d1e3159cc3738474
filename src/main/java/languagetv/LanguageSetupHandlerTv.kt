package languagetv

import androidx.fragment.app.FragmentManager
import languagesetup.LanguageSetupHandler
import tv.arte.plus7.core.preferences.LanguagePreferences

/**
 * The TV app's language setup: it shows its language pick as a guided step in [fragmentManager].
 */
class LanguageSetupHandlerTv(languagePreferences: LanguagePreferences) : LanguageSetupHandler(languagePreferences) {
    lateinit var fragmentManager: FragmentManager
}
