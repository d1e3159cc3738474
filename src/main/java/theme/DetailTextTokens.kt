package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.Colors
import app.theme.Typography

/** Title style of a detail screen's header; callers set colour and size. */
val TitleTextStyle: TextStyle get() = Typography.textStyle02

/** Body text style of a detail screen; callers set colour and size. */
val BodyTextStyle: TextStyle get() = Typography.textStyle01

/** Text colour on a detail screen's dark background. */
val TextColor: Color get() = Colors.palette03
