/*
 * Lays out an error block inside a Glance column: the error's icon at a size taken from the style,
 * then its title in bold and its subtitle in normal weight, both centred across the full width. It
 * is an extension invoke on ColumnScope, so callers run it from within a Column, and it reads both
 * strings through the given Context.
 */
package tv.arte.plus7.mobile.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

class ErrorContent(
    private val style: WidgetStyle,
    private val error: WidgetError,
    private val context: Context
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The empty content description gives the icon no spoken label of its own.
        Image(
            provider = ImageProvider(error.icon),
            contentDescription = "",
            modifier = GlanceModifier.size(style.errorImageSize.dp)
        )

        // The top padding scales with style.ratio; for example, a ratio of 1.5 gives 15 dp between
        // icon and title.
        Text(
            text = context.getString(error.title),
            modifier = GlanceModifier.padding(top = 10.dp * style.ratio).fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(Color.Unspecified),
                fontSize = style.errorTextSize.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        // Has no top padding, so the subtitle sits directly under the title; it uses the same size
        // and differs only in weight.
        Text(
            text = context.getString(error.subtitle),
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(Color.Unspecified),
                fontSize = style.errorTextSize.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }
}
