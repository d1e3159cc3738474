package theme

import androidx.compose.ui.graphics.Color
import app.theme.Colors

/**
 * Colour tokens named by the screens, on the app palette (accent for active controls, neutral
 * greys for borders and inactive controls).
 */
object AppColors {
    val borderColor: Color get() = Color.Gray
    val activeColor: Color get() = Colors.palette02
    val inactiveColor: Color get() = Color.LightGray
    val background: Color get() = Colors.palette04
    val placeholderBackground: Color get() = Colors.palette01
}
