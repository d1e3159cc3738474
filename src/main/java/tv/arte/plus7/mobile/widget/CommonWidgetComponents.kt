package tv.arte.plus7.mobile.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.n_2
import tv.arte.plus7.R

/**
 * Empty content for a RowScope slot that should stay blank.
 */
internal val rowLambda: @Composable RowScope.() -> Unit = { }

/**
 * One shared column body, the blue drawable followed by a spacer, so every caller gets the same
 * layout.
 */
internal val columnLambda: @Composable ColumnScope.() -> Unit = {
    Image(
        provider = ImageProvider(R.drawable.blue),
        contentDescription = "",
        modifier = n_2.c(
            n_2
                .b(GlanceModifier),
            10f
        )
    )
    Spacer(modifier = n_2.d(6f))
}
