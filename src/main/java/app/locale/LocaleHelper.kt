package app.locale

import android.content.Context
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.core.preferences.LanguagePreferences
import java.util.Locale

object LocaleHelper {
    
    /**
     * Apply the saved language preference to the activity's configuration
     */
    fun applyLocale(activity: ComponentActivity, configuration: Configuration?) {
        // wrapContextWithSavedLocale reads this same preferences file, so the two must use the
        // same name.
        val sharedPref = activity.getSharedPreferences("Arte", Context.MODE_PRIVATE)
        val preferences = ArtePreferences(sharedPref)
        val languageManager = LanguagePreferences(preferences, activity)
        val savedLanguage = languageManager.getLanguage()
        
        if (savedLanguage != RequestParamValues.Lang.UNKNOWN) {
            val locale = savedLanguage.locale
            // Set default locale
            if (Locale.getDefault().language != locale.language) {
                // Only the language is compared, so a locale that differs only in country leaves
                // the default unchanged.
                Locale.setDefault(locale)
            }
            // Apply to configuration if provided
            configuration?.setLocale(locale)
            // Layout direction follows the locale, so right-to-left languages flip the layout.
            configuration?.setLayoutDirection(locale)
        } else {
            // No saved language, use system default
            val systemLocale = Locale.getDefault()
            // systemLocale is the current default, so this branch leaves the default as is and
            // only updates the configuration.
            if (Locale.getDefault().language != systemLocale.language) {
                Locale.setDefault(systemLocale)
            }
            configuration?.setLocale(systemLocale)
            configuration?.setLayoutDirection(systemLocale)
        }
    }
    
    /**
     * Wrap an activity context with the saved locale
     */
    fun wrapContextWithSavedLocale(context: Context): Context {
        val sharedPref = context.getSharedPreferences("Arte", Context.MODE_PRIVATE)
        val preferences = ArtePreferences(sharedPref)
        val languageManager = LanguagePreferences(preferences, context)
        val savedLanguage = languageManager.getLanguage()
        
        // UNKNOWN means no language is saved, so the JVM default is used.
        val locale = if (savedLanguage != RequestParamValues.Lang.UNKNOWN) {
            savedLanguage.locale
        } else {
            Locale.getDefault()
        }
        
        // The returned context must be used for resources to pick up the locale.
        return createLocalizedContext(context, locale)
    }
    
    /**
     * Create a localized context with the given locale
     * This applies the locale to the context's configuration
     */
    fun createLocalizedContext(context: Context, locale: Locale): Context {
        // Set default locale
        if (Locale.getDefault().language != locale.language) {
            // This changes the process-wide default, so later Locale.getDefault calls see it, not
            // just this context.
            Locale.setDefault(locale)
        }
        
        // Apply the locale to a copy of the context's configuration
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        
        // Wrap the context with the new configuration
        return context.createConfigurationContext(configuration)
    }
}
