package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.WidgetSource
import widgetsettings.showRadioOption
import widgetsettings.showTitle

@Composable
fun BaseWidgetConfigurationActivity.ConfigurationContent() {
    Column(modifier = Modifier.padding(30.dp)) {
        showTitle(getString(R.string.widget_content))
        // Each callback is remembered per activity so recomposition reuses it; a tap launches the
        // suspend updateWidgets in lifecycleScope.
        showRadioOption(
            getString(R.string.widget_all),
            remember(this@ConfigurationContent) { { lifecycleScope.launch { updateWidgets(WidgetSource.All) } } },
        )
        // This option is shown only while this feature setting is disabled.
        if (!appConfiguration().featureSettings().isEnabled()) {
            showRadioOption(
                getString(R.string.widget_all_arte_plus7),
                remember(this@ConfigurationContent) { { lifecycleScope.launch { updateWidgets(WidgetSource.ArtePlus7) } } },
            )
        }
        // Evaluated on every recomposition; the watchlist and progress options appear only when
        // tryRefresh(true) returns true.
        if (userStatusManager.tryRefresh(true)) {
            showRadioOption(
                getString(R.string.widget_watchlist),
                remember(this@ConfigurationContent) { { lifecycleScope.launch { updateWidgets(WidgetSource.MyList) } } },
            )
            showRadioOption(
                getString(R.string.widget_progress),
                remember(this@ConfigurationContent) { { lifecycleScope.launch { updateWidgets(WidgetSource.WatchingProgress) } } },
            )
        }
    }
}
