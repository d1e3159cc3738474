/*
 * Computes a teaser's pixel width from its layout type, the device orientation and screen settings
 * kept in mutable singleton fields, which start at zero or false and must be set before use. An
 * available width is chosen first, then a per-layout count of teasers side by side, and the space
 * left after padding and gaps is divided by that count.
 */
package app.settings2

import android.content.Context
import android.content.res.Configuration
import logging.AppLogger
import kotlin.math.floor
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

object TeaserWidths {

	var useAlternateWidth: Boolean = false
	var useSquareAlternate: Boolean = false
	var horizontalPadding: Int = 0
	var columnSpacing: Int = 0
	var isLargeScreen: Boolean = false
	var defaultWidth: Int = 0
	var alternateWidth: Int = 0

	// Returns the calculated teaser width and the available width it was based on.
	fun getTeaserWidth(context: Context, teaserLayoutType: TeaserLayoutType, maxWidth: Int): Pair<Int, Int> {
		var width = maxWidth
		// Example: width 1080, padding 16, spacing 8 and count 2.5 give (1080 - 32 - 8) / 2.5 =
		// 416, since floor(2.5) - 1 = 1 gap is subtracted.
		val teaserWidth = if (teaserLayoutType.hasCalculatedWidth()) {
			val orientation = context.resources.configuration.orientation

			// A maxWidth of 0 takes a stored width: alternate in portrait only with
			// useAlternateWidth, in landscape only without it, and default otherwise.
			if (width == 0) {
				width = when {
					orientation == Configuration.ORIENTATION_PORTRAIT && useAlternateWidth -> alternateWidth
					orientation == Configuration.ORIENTATION_PORTRAIT && !useAlternateWidth -> defaultWidth
					orientation == Configuration.ORIENTATION_LANDSCAPE && !useAlternateWidth -> alternateWidth
					else -> defaultWidth
				}
			}

			// Number of teasers visible side by side
			val multiplier = when {
				// The first matching branch wins, so each large-screen case must stay above its
				// layout's fallback.
				teaserLayoutType == TeaserLayoutType.SHORTS && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE -> 4.3f
				teaserLayoutType == TeaserLayoutType.SHORTS && isLargeScreen && orientation == Configuration.ORIENTATION_PORTRAIT -> 2.6f
				teaserLayoutType == TeaserLayoutType.SHORTS -> 1.5f
				teaserLayoutType == TeaserLayoutType.LANDSCAPE && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE -> 3f
				teaserLayoutType == TeaserLayoutType.LANDSCAPE -> 2f
				(teaserLayoutType == TeaserLayoutType.LANDSCAPE_BIG || teaserLayoutType == TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE
						|| teaserLayoutType == TeaserLayoutType.LANDSCAPE_MAX) && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE -> 2.5f
				teaserLayoutType == TeaserLayoutType.LANDSCAPE_BIG || teaserLayoutType == TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE
						|| teaserLayoutType == TeaserLayoutType.LANDSCAPE_MAX -> 1.5f
				teaserLayoutType == TeaserLayoutType.SQUARE && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE -> 4f
				teaserLayoutType == TeaserLayoutType.SQUARE && !isLargeScreen && !useSquareAlternate -> 2f
				teaserLayoutType == TeaserLayoutType.SQUARE -> 3f
				teaserLayoutType == TeaserLayoutType.PORTRAIT && isLargeScreen && orientation == Configuration.ORIENTATION_PORTRAIT -> 3f
				teaserLayoutType == TeaserLayoutType.PORTRAIT && isLargeScreen -> 4f
				teaserLayoutType == TeaserLayoutType.CHAPTER && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE -> 4f
				teaserLayoutType == TeaserLayoutType.CHAPTER && !isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE -> 6f
				teaserLayoutType == TeaserLayoutType.CHAPTER -> 3f
				else -> 2f
			}
			(((width - (horizontalPadding * 2)) - (columnSpacing * (floor(multiplier) - 1))) / multiplier).toInt()
		} else {
			// Layouts without a calculated width return 0 for both the teaser width and the base
			// width.
			width = 0
			0
		}

		AppLogger.log("getTeaserWidth: calculated teaser width = $teaserWidth. for layout type $teaserLayoutType")
		return Pair(teaserWidth, width)
	}
}
