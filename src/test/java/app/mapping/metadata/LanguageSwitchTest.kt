/*
 * Builds a PreferenceFactory over a shared preferences file of its own. It checks that the
 * language the factory reports first follows the stored key, then follows the language set through
 * LanguagePreferences.
 */
package app.mapping.metadata

import android.app.Application
import android.content.Context
import app.settings2.BuildConfigValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory

/** The language the sheet selects becomes the language the app's preferences report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageSwitchTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A separately named preferences file holds the language this test stores.
     */
    private val factory = PreferenceFactory(
        context.getSharedPreferences("language-test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )

    @Test
    fun selectedLanguageWinsOverTheStoredOne() {
        // Stores German under the raw key, which the factory's language preferences read back as
        // GERMAN.
        factory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        assertEquals(RequestParamValues.Lang.GERMAN, factory.languagePreferences.getLanguage())
        LanguagePreferences.initialize(context)
        // Called after initialize with the same context; the Polish request parameter then wins
        // over the German value stored above.
        LanguagePreferences.setLanguage(RequestParamValues.Lang.POLISH.requestParam)
        assertEquals(RequestParamValues.Lang.POLISH, factory.languagePreferences.getLanguage())
    }
}
