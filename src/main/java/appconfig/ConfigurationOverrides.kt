package appconfig

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import app.locale.LocaleHelper

/**
 * The override configuration of the TV app's activities: the app's language (and its layout
 * direction) written into the configuration before the activity applies it.
 */
object ConfigurationOverrides {
    fun adjust(activity: ComponentActivity, configuration: Configuration?): Configuration {
        val adjusted = configuration ?: Configuration()
        LocaleHelper.applyLocale(activity, adjusted)
        return adjusted
    }
}
