package shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/**
 * Shapes of the account screens: avatars are round.
 */
object Shapes {
    val avatarShape: Shape = CircleShape
}
