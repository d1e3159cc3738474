package theme

import androidx.compose.ui.text.TextStyle
import app.theme.Typography

/** Text styles named by the TV app's compose screens, on the app typography. */
object AppTextStyles {
    /** The app font in its regular weight; callers set size and colour. */
    val base: TextStyle get() = Typography.textStyle01
}
