package colors

import androidx.compose.ui.graphics.Color
import app.theme.Colors

/** Colour of the TV app's loading spinner: the app's accent. */
val progressIndicatorColor: Color get() = Colors.palette02
