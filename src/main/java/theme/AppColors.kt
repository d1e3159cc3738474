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

    /** Teaser decorations: the live border, dot and progress bar in the accent, labels white on black. */
    val accent: Color get() = Colors.palette02
    val labelBackground: Color get() = Colors.palette04
    val labelText: Color get() = Colors.palette03
    val liveConcertBorder: Color get() = Colors.palette03
    val genreStickerBackground: Color get() = Colors.palette03
    val genreStickerText: Color get() = Colors.palette04
    /** TV guide entries: icons in the text white, the genre line in grey. */
    val contextButtonTint: Color get() = Colors.palette03
    val playNoticeTint: Color get() = Colors.palette03
    val genreText: Color get() = Colors.palette21
    /** The live badge of a teaser: white text on black beside the accent dot. */
    val liveLabelBackground: Color get() = Colors.palette04
    val liveLabelText: Color get() = Colors.palette03
}
