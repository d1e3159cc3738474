/*
 * Connects the widget's stored Preferences state to its rendering: on each composition it reads
 * widgetType, the teaser JSON and an error code, sets the widget's source, and passes the decoded
 * teasers and the resolved error to renderContent.
 */
package tv.arte.plus7.mobile.widget

import androidx.compose.runtime.Composable
import androidx.glance.currentState
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.json.Json

class WidgetContent(private val widget: BaseGlanceAppWidget) {
    @Composable
    operator fun invoke() {
        val prefs: Preferences = currentState()
        // Yields -1 when the key is absent, which maps to UNKNOWN.
        val widgetType = prefs[intPreferencesKey("widgetType")] ?: -1

        widget.source = when (widgetType) {
            1 -> WidgetSource.LIVE
            2 -> WidgetSource.HIGHLIGHTS
            3 -> WidgetSource.MY_ARTE
            4 -> WidgetSource.CONTINUE_WATCHING
            else -> WidgetSource.UNKNOWN
        }

        val teasersJson = prefs[stringPreferencesKey("TEASERS_KEY")]
        // A missing key and a JSON null both give an empty list; malformed JSON throws from
        // decodeFromString.
        val teasers: List<TeaserWidget> =
            if (teasersJson != null) Json.decodeFromString<List<TeaserWidget>?>(teasersJson) ?: listOf() else listOf()

        val errorCode = prefs[intPreferencesKey("ERROR_KEY")]
        // A missing or unmatched code falls back to NONE; if ids repeat, the first entry in
        // declaration order wins.
        val error = WidgetError.values().firstOrNull { it.id == errorCode } ?: WidgetError.NONE
        widget.renderContent(teasers, error)
    }
}
