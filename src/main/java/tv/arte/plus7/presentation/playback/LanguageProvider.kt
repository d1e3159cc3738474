/*
 * Builds a supplier that reads the language preference again on every call.
 */
package tv.arte.plus7.presentation.playback

internal fun languageProvider(model: PlayerViewModel): () -> Any = {
    model.preferenceFactory.languagePreferences().language()
}
