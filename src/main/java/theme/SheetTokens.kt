package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.Colors
import app.theme.Typography

/** The background of raised surfaces such as bottom sheets. */
val bgElevated10: Color get() = Colors.palette01

/** The row text style of bottom sheets. */
val textStyle06: TextStyle get() = Typography.textStyle06
