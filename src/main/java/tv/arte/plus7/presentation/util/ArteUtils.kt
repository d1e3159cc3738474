/*
 * Groups stateless screen helpers and one shared calculator. The string helpers return an empty
 * string when a format argument is null. The share helper opens a plain-text chooser and reports
 * the picked target to ShareBroadcastReceiver through a PendingIntent. The margin setters change
 * only one axis and keep the other. TeaserWidthCalculator keeps its settings in mutable singleton
 * fields that every caller shares, so they must be assigned before calculateTeaserWidth turns a
 * container width and a layout type into a per-teaser width.
 */
package tv.arte.plus7.presentation.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import tv.arte.plus7.core.ui.tempshared.ShareBroadcastReceiver
import tv.arte.plus7.viewmodel.TeaserLayoutType
import logging.AppLogger

object ArteUtils {
    enum class Device(private val value: String) {
        TABLET("tablet"),
        TV("tv"),
        PHONE("phone"),
        ;

        fun getValue() = value
    }

    /**
     * Formats only when both arguments are non-null; if either is null the result is an empty
     * string, not a string with an unfilled placeholder.
     */
    fun formatStringPair(resource: Int, context: Context, first: String?, second: String?) =
        if (first != null && second != null) {
            context.getString(resource, first, second)
        } else {
            ""
        }

    /**
     * The single-argument counterpart: a null first yields an empty string and getString is not
     * called.
     */
    fun formatString(context: Context, resource: Int, first: String?): String {
        return if (first == null) {
            ""
        } else {
            context.getString(resource, first)
        }
    }
    fun shareUrl(context: Context, url: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }

        val requestCode = 9
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // above API R; older versions keep only FLAG_UPDATE_CURRENT.
        val flags = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        }
        // The broadcast fires when the user picks a chooser target. A fixed request code with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        val pIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, ShareBroadcastReceiver::class.java),
            flags
        )
        // A null title leaves the chooser with the system's default heading.
        val shareIntentChooser = Intent.createChooser(
            shareIntent,
            null,
            pIntent.intentSender
        )

        // Any Exception raised while launching the chooser is logged and swallowed, so callers get
        // no error.
        try {
            ContextCompat.startActivity(context, shareIntentChooser, null)
        } catch (e: Exception) {
            AppLogger.log("shareUrl: cannot start intent chooser.")
        }
    }

    /**
     * Replaces the left and right margins and keeps top and bottom. It does nothing when the view
     * is null or its params are not MarginLayoutParams. start and end go into the left and right
     * slots, so they are not mirrored for right-to-left layouts.
     */
    fun setHorizontalMargins(view: View?, start: Int, end: Int) {
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(
                start,
                params.topMargin,
                end,
                params.bottomMargin
            )
        }
    }

    /**
     * Keeps the current left and right margins and replaces top and bottom, with the same no-op
     * for null views or params without margins.
     */
    fun setVerticalMargins(view: View?, top: Int, bottom: Int) {
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(
                params.leftMargin,
                top,
                params.rightMargin,
                bottom
            )
        }
    }
    /**
     * Its fields are global and mutable, and calculateTeaserWidth reads them on every call. They
     * must be set first or all widths are computed from zeros and false flags.
     */
    object TeaserWidthCalculator {
        var columnGap = 0
        var horizontalPadding = 0
        var portraitColumns = 0
        var landscapeColumns = 0
        var isTablet = false
        var isCompactPhone = false
        var isLargeScreen = false
        /**
         * Returns a pair of the teaser width and the width actually used for the calculation.
         * Non-image layouts return (0, 0).
         */
        fun calculateTeaserWidth(
            context: Context,
            layoutType: TeaserLayoutType,
            containerWidth: Int
        ): Pair<Int, Int> {
            var width = containerWidth
            val teaserWidth = if (layoutType.isImageTeaser()) {
                val orientation = context.resources.configuration.orientation
                // A container width of 0 falls back to one of the column fields, picked by the
                // tablet flag and orientation.
                width = if (width == 0) {
                    if (isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
                        landscapeColumns
                    } else if (!isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
                        portraitColumns
                    } else if (!isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        landscapeColumns
                    } else {
                        portraitColumns
                    }
                } else {
                    width
                }

                // colWeight is the number of teasers that share a row. The first matching case
                // wins, so each large-screen or orientation case must stay above the general case
                // for the same type.
                val colWeight: Float = when {
                    layoutType == TeaserLayoutType.LANDSCAPE && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE ->
                        3.0f

                    layoutType == TeaserLayoutType.LANDSCAPE -> 2.0f
                    (layoutType == TeaserLayoutType.LANDSCAPE_BIG || layoutType == TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE)
                        && isLargeScreen
                        && orientation == Configuration.ORIENTATION_LANDSCAPE ->
                        2.5f

                    layoutType == TeaserLayoutType.LANDSCAPE_BIG || layoutType == TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE ->
                        1.5f

                    layoutType == TeaserLayoutType.SQUARE && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE ->
                        4.0f

                    layoutType == TeaserLayoutType.SQUARE && (isLargeScreen || isCompactPhone) ->
                        3.0f

                    layoutType == TeaserLayoutType.SQUARE -> 2.0f
                    layoutType == TeaserLayoutType.PORTRAIT && isLargeScreen && orientation == Configuration.ORIENTATION_PORTRAIT ->
                        3.0f

                    layoutType == TeaserLayoutType.PORTRAIT && isLargeScreen -> 4.0f
                    layoutType == TeaserLayoutType.CHAPTER && isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE ->
                        4.0f

                    layoutType == TeaserLayoutType.CHAPTER && !isLargeScreen && orientation == Configuration.ORIENTATION_LANDSCAPE ->
                        6.0f

                    layoutType == TeaserLayoutType.CHAPTER -> 3.0f
                    else -> 2.0f
                }

                // Subtracts padding on both sides and the gaps between columns. The gap count uses
                // the truncated weight, so 2.5 gives one gap and 1.5 gives none. Example: width
                // 1000, padding 16, gap 8, weight 2.0 gives 1000 - 32 - 8 = 960, so the teaser
                // width is 480.
                val contentWidth =
                    (width - (horizontalPadding * 2)).toFloat() - ((colWeight.toInt() - 1) * columnGap)

                ((contentWidth) / colWeight).toInt()
            } else {
                width = 0
                0
            }

            AppLogger.log(
                "getTeaserWidth: calculated teaser width = $teaserWidth. for layout type $layoutType"
            )

            return Pair(teaserWidth, width)
        }
    }
}
