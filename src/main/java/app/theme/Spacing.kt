/*
 * Holds one Material 3 Shapes set whose five corner radii rise from 2dp (extraSmall) to 16dp
 * (extraLarge).
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

object Spacing {
    @JvmField val paddings: Shapes

    init {
        paddings = Shapes(RoundedCornerShape(2.dp), RoundedCornerShape(4.dp), RoundedCornerShape(8.dp), RoundedCornerShape(12.dp), RoundedCornerShape(16.dp))
    }
}
