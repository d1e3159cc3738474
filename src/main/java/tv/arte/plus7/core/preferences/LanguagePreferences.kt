/*
 * Resolves the app language to a Lang, preferring the per-app locale and falling back to a stored
 * selection.
 */
package tv.arte.plus7.core.preferences

import android.content.Context
import androidx.core.app.LocaleManagerCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang

class LanguagePreferences(
    private val preferences: ArtePreferences,
    private val context: Context
    ) {
        fun getLanguage(): Lang {
            val currentLocale = LocaleManagerCompat.getApplicationLocales(context)[0]
            // The stored key is read only when the app locale list is empty. Any unmatched or null
            // value becomes UNKNOWN.
            val language = currentLocale?.language ?: preferences.getString("lan.SELECTED_LANGUAGE", null)

            return when (language) {
                Lang.GERMAN.requestParam -> Lang.GERMAN
                Lang.FRENCH.requestParam -> Lang.FRENCH
                Lang.ENGLISH.requestParam -> Lang.ENGLISH
                Lang.SPANISH.requestParam -> Lang.SPANISH
                Lang.POLISH.requestParam -> Lang.POLISH
                Lang.ITALIAN.requestParam -> Lang.ITALIAN
                Lang.ROMANIAN.requestParam -> Lang.ROMANIAN
                else -> Lang.UNKNOWN
            }
        }

        /**
         * UNKNOWN also counts as not German or French.
         */
        fun isNotGermanOrFrench() = getLanguage().let { it != Lang.GERMAN && it != Lang.FRENCH }

        val languageFlow: Flow<Lang> = observeCurrentLanguage()
        .distinctUntilChanged()
        .conflate()

        /**
         * Sends the language once when collection starts, then stays open until cancelled. It
         * registers no listener, so later locale changes are not emitted.
         */
        private fun observeCurrentLanguage(): Flow<Lang> = callbackFlow {
            send(getLanguage())
            awaitClose()
        }
    }
