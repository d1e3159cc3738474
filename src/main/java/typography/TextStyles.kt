package typography

import androidx.compose.ui.text.TextStyle
import app.theme.Typography

/** Running text of the onboarding screens: the app's base text style. */
val bodyTextStyle: TextStyle = Typography.textStyle01

/** Headings of the onboarding screens: the app's display text style. */
val titleTextStyle: TextStyle = Typography.textStyle08
