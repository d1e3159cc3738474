package app.teaser.grid

import androidx.compose.runtime.Composable
import app.teaser.TeaserUiModel

/** Draws one teaser of the grid. */
typealias TeaserCallback = @Composable (TeaserUiModel) -> Unit
