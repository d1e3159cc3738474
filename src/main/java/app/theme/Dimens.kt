package app.theme

import androidx.compose.ui.unit.dp

/** Default inner paddings of a teaser card, the same as the teaser padding of the views (8dp). */
object Dimens {
    val cardPaddingHorizontal = 8.dp
    val cardPaddingVertical = 8.dp
}
