package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.Colors
import app.theme.Typography

/** The app's font family. */
val ArteFontFamily = Typography.fontFamily

/** Text of the app's buttons: the style the button rows use by default. */
val ButtonTextStyle: TextStyle = Typography.textStyle01

/** Container and content colours of an icon button. */
val IconButtonContainerColor: Color = Colors.buttonContainer
val IconButtonContentColor: Color = Colors.buttonContent
