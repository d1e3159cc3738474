/*
 * Draws the source picker of a widget configuration screen as a composable extension on
 * BaseWidgetConfigurationActivity: a title and radio buttons in a column padded 30 dp on every
 * side. Each button passes its WidgetSource to getWidgetContainer. HIGHLIGHTS is always offered,
 * LIVE depends on the language preference, and MY_ARTE and CONTINUE_WATCHING appear only together.
 */
package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.WidgetSource
import tv.arte.plus7.mobile.widget.configurationactivity.compose.Title
import tv.arte.plus7.mobile.widget.configurationactivity.compose.WidgetRadioButton

@Composable
fun BaseWidgetConfigurationActivity.ConfigurationContent() {
    Column(modifier = Modifier.padding(30.dp)) {
        // Labels come from the activity's getString, so they are looked up again on each
        // recomposition.
        Title(getString(R.string.widget_content))
        // Each callback is remembered per activity so recomposition reuses it; a tap hands the
        // source to getWidgetContainer, which runs in lifecycleScope.
        WidgetRadioButton(
            getString(R.string.widget_all),
            remember(this@ConfigurationContent) { { getWidgetContainer(WidgetSource.HIGHLIGHTS) } },
        )
        // Live is offered only when the language setting is not subtitled-only.
        if (!preferenceFactory.languagePreferences.isNotGermanOrFrench()) {
            WidgetRadioButton(
                getString(R.string.widget_all_arte_plus7),
                remember(this@ConfigurationContent) { { getWidgetContainer(WidgetSource.LIVE) } },
            )
        }
        // tryRefresh(true) runs inside composition, so it is called again every time this content
        // recomposes; its result alone decides whether the last two buttons are shown.
        if (userStatusManager.tryRefresh(true)) {
            WidgetRadioButton(
                getString(R.string.widget_watchlist),
                remember(this@ConfigurationContent) { { getWidgetContainer(WidgetSource.MY_ARTE) } },
            )
            WidgetRadioButton(
                getString(R.string.widget_progress),
                remember(this@ConfigurationContent) { { getWidgetContainer(WidgetSource.CONTINUE_WATCHING) } },
            )
        }
    }
}
