/*
 * Renders an error as left-aligned text with no icon, for use inside a Glance column. In full mode
 * it shows the bold title followed by the normal-weight subtitle. In compact mode it shows only
 * the subtitle, in bold, in the title's place.
 */
package tv.arte.plus7.mobile.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

class ErrorTextContent(
    private val compact: Boolean,
    private val context: Context,
    private val error: WidgetError,
    private val style: WidgetStyle
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // When compact is true, the subtitle takes the bold slot, so a compact widget still shows
        // some error text.
        val errorTitle = if (!compact) {
            context.getString(error.title)
        } else context.getString(error.subtitle)

        Text(
            text = errorTitle,
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(Color.Unspecified),
                fontSize = style.errorTextSize.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        )

        // Skipped when compact, because the subtitle has already been shown in the bold text
        // above.
        if (!compact) {
            Text(
                text = context.getString(error.subtitle),
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.Unspecified),
                    fontSize = style.errorTextSize.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}
