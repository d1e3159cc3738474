package theme

import tv.arte.plus7.mobile.presentation.compose.theme.BackgroundColor
import tv.arte.plus7.mobile.presentation.compose.theme.PrimaryColor
import tv.arte.plus7.mobile.presentation.compose.theme.SecondaryColor

/** The brand colours of the Material theme, as the mobile Compose theme defines them. */
object ArtePalette {
    val primary = PrimaryColor
    val secondary = SecondaryColor
    val background = BackgroundColor
}
