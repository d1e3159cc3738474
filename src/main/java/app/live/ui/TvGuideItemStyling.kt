/*
 * Holds the sizes, text styles and line limit for a TV guide item. Only imageWidth is a composable
 * lambda, so it is read during composition rather than fixed up front.
 */
package app.live.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class TvGuideItemStyling(
    val imageWidth: @Composable () -> Dp,
    val imageCornerRadius: Dp,
    val itemHorizontalMargin: Dp,
    val itemTopMargin: Dp,
    val itemBottomMargin: Dp,
    val startTimeTextStyle: TextStyle,
    val titleTextStyle: TextStyle,
    val subTitleTextStyle: TextStyle,
    val iconSize: Dp,
    val iconMargin: Dp,
    val maxLines: Int
)
