package teaserstyle

import androidx.compose.runtime.staticCompositionLocalOf
import app.teaser2.BadgeConfig

/** Style of the teasers below a screen: how their badges are drawn. */
data class TeaserStyle(val badgeConfig: BadgeConfig = BadgeConfig())

/** The teaser style the badges read; the default style unless a screen provides another. */
val LocalTeaserStyle = staticCompositionLocalOf { TeaserStyle() }
