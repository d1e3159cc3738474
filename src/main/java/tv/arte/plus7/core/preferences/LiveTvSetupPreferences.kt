package tv.arte.plus7.core.preferences

/** The preferences the live TV input setup checks: the app's language. */
fun PreferenceFactory.preferences(): LanguagePreferences = languagePreferences

/**
 * The live channel is offered in German and French only (see Failure.reachedInvalidRequest), so
 * its setup is blocked while the app runs in another language.
 */
fun LanguagePreferences.isSetupBlocked(): Boolean = isNotGermanOrFrench()
