package theme

import androidx.compose.ui.text.TextStyle
import app.theme.Typography

/** Text style tokens named by the screens, on the app typography. */
object AppTypography {
    /** Teaser labels (live, genre sticker): the semi-bold app font; callers set size and colour. */
    val labelStyle: TextStyle get() = Typography.textStyle07
}
