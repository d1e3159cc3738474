package app.jose.core

import app.di.InjectableApplication
import com.newrelic.agent.android.instrumentation.Instrumented
import tv.arte.plus7.core.preferences.LanguagePreferences

/**
 * Keeps the application context; the language preferences are accepted but not stored.
 */
@Instrumented
class LanguageContextHolder(
    val context: InjectableApplication,
    languagePreferences: LanguagePreferences
)
