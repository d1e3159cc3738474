/*
 * Checks that LanguageSetupHandler.deviceLanguage maps the JVM's default locale to an app
 * language, or to UNKNOWN for a language the app lacks.
 */
package tv.arte.plus7.leanback

import java.util.Locale
import languagesetup.LanguageSetupHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.arte.plus7.core.model.presentation.RequestParamValues

class LanguageSetupHandlerTest {

    /**
     * Read when the test instance is built and put back after each test, since the default locale
     * is JVM-wide.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun aDeviceLanguageTheAppHasIsTaken() {
        Locale.setDefault(Locale.FRANCE)
        assertEquals(RequestParamValues.Lang.FRENCH, LanguageSetupHandler.deviceLanguage())
    }

    @Test
    fun aDeviceLanguageTheAppLacksIsUnknown() {
        Locale.setDefault(Locale.JAPAN)
        assertEquals(RequestParamValues.Lang.UNKNOWN, LanguageSetupHandler.deviceLanguage())
    }
}
