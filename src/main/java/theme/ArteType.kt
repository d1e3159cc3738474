package theme

import androidx.compose.material.Typography

/** The app's font family, and the Material typography that uses it by default. */
object ArteType {
    val fontFamily = app.theme.Typography.fontFamily
    val typography = Typography(defaultFontFamily = fontFamily)
}
