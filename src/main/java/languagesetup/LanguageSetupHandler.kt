package languagesetup

import java.util.Locale
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.LanguagePreferences

/**
 * Sets up the app's language on first start: the stored language, else the device's, else the
 * user's pick, which goes to [listener].
 */
open class LanguageSetupHandler(val languagePreferences: LanguagePreferences) {

    var listener: LanguageSelectionListener? = null

    companion object {
        /**
         * The app language matching the device's language, or UNKNOWN when the app has none for
         * it.
         */
        fun deviceLanguage(): RequestParamValues.Lang =
            RequestParamValues.Lang.from(Locale.getDefault().language)
    }
}
