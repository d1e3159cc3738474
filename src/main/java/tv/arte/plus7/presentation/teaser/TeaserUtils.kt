/*
 * Turns display options and label states into what a teaser shows: a layout type, badge strings
 * and sticker label views, plus a greyscale colour filter and a list diff callback. Badge text
 * comes from parsing the start date once, choosing a string resource by label state and badge
 * format, and filling it with the date, the time or both, formatted for the language.
 * bindStickerLabel takes its text resource from the EmacLabelState and passes the icon to
 * applyLabelState, which sizes and shows the image view or hides it. The object holds no mutable
 * state beyond the two lazily built filter values.
 */
package tv.arte.plus7.presentation.teaser

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.api.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.api.util.date.ArteDateHelper
import tv.arte.plus7.presentation.util.ArteUtils
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show
import tv.arte.plus7.service.api.emac.model.EmacStateContainer
import tv.arte.plus7.viewmodel.EmacLabelState
import tv.arte.plus7.viewmodel.TeaserItem
import tv.arte.plus7.viewmodel.TeaserLayoutType
import tv.arte.plus7.viewmodel.RalsaNoItem

object TeaserUtils {

    /**
     * Both are Lazy holders, so callers read .value; the matrix is built on first read, and the
     * filter wraps that same instance.
     */
    val colorMatrix = lazy { ColorMatrix().apply { setSaturation(0f) } }
    val colorFilter = lazy { ColorMatrixColorFilter(colorMatrix.value) }

    enum class BadgeFormat {SMALL, MEDIUM, LONG}

    /**
     * A null or blank label falls back to the state's text resource; a null view is skipped, while
     * a non-null layout is always shown.
     */
    fun bindStickerLabel(stickerLabelTextView: TextView?,
                         stickerLabelImageView: ImageView?,
                         stickerLabelLayout: View?,
                         stateContainer: EmacStateContainer.StickerLabel) {

        stickerLabelTextView?.apply {
            text = stateContainer.label?.takeIf { it.isNotBlank() } ?:
                    resources.getString(stateContainer.labelState.labelTextResId)
        }
        applyLabelState(stickerLabelImageView, stateContainer.labelState)
        stickerLabelLayout?.run { show() }
    }

    fun getTeaserLayoutType(options: EmacDisplayOptions?): TeaserLayoutType {
        // Square templates are checked before the mapping below; null options, a null template or
        // any unlisted template ends as LANDSCAPE.
        val isSquareLayout = options?.template?.isSquare() == true
        return if (isSquareLayout) {
            TeaserLayoutType.SQUARE
        } else {
            when(options?.template) {
                EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE -> TeaserLayoutType.LANDSCAPE
                EmacDisplayOptionTemplate.HORIZONTAL_PORTRAIT -> TeaserLayoutType.PORTRAIT
                EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_BIG -> TeaserLayoutType.LANDSCAPE_BIG
                EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_BIG_WITH_SUBTITLE -> TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE
                else -> TeaserLayoutType.LANDSCAPE
            }
        }
    }

    fun getBadgeText(
        context: Context,
        startDate: String,
        labelState: EmacLabelState,
        language: RequestParamValues.Lang,
        format: BadgeFormat
    ): String {
        // An empty start date leaves dateAndTime null, so formatTeaserDate and formatTeaserTime
        // return null for every branch below.
        val dateAndTime = if (startDate.isEmpty()) null else ArteDate.from(startDate, ArteDateHelper.ARTE_API_EMAC_FORMAT)
        return when (labelState) {
            // State without date and time
            EmacLabelState.AVAILABLE,
            EmacLabelState.FINISHED ->
                context.getString(labelState.labelTextResId)

            // SMALL puts the date into the short resource and MEDIUM into the full one, while LONG
            // uses a two-argument string filled with the date and then the time.
            EmacLabelState.PLANNED_DATE_DEFINED ->
                when (format) {
                    BadgeFormat.SMALL -> ArteUtils.formatString(context, labelState.shortLabelTextResId, formatTeaserDate(dateAndTime, language))
                    BadgeFormat.MEDIUM -> ArteUtils.formatString(context, labelState.labelTextResId, formatTeaserDate(dateAndTime, language))
                    BadgeFormat.LONG -> ArteUtils.formatStringPair(R.string.badge__available_on_at,
                        context, formatTeaserDate(dateAndTime, language), formatTeaserTime(dateAndTime, language))
                }

            // State without date
            EmacLabelState.PLANNED_DATE_TODAY ->
                when (format) {
                    // For today, only the time is inserted, in every format.
                    BadgeFormat.SMALL -> ArteUtils.formatString(context, labelState.shortLabelTextResId, formatTeaserTime(dateAndTime, language))
                    BadgeFormat.MEDIUM -> ArteUtils.formatString(context, labelState.labelTextResId, formatTeaserTime(dateAndTime, language))
                    BadgeFormat.LONG -> ArteUtils.formatString(context, R.string.badge__available_at, formatTeaserTime(dateAndTime, language))
                }

            EmacLabelState.LIVE_STREAM_ON,
            EmacLabelState.LIVE_STREAM_TV_ON ->
                when (format) {
                    BadgeFormat.SMALL -> ArteUtils.formatString(context, labelState.shortLabelTextResId, formatTeaserDate(dateAndTime, language))
                    BadgeFormat.MEDIUM -> ArteUtils.formatString(context, labelState.labelTextResId, formatTeaserDate(dateAndTime, language))
                    BadgeFormat.LONG -> {
                        // LIVE_STREAM_ON takes the web string; LIVE_STREAM_TV_ON falls to else and
                        // takes the TV string.
                        val pairFormat = when(labelState) {
                            EmacLabelState.LIVE_STREAM_ON -> R.string.badge__livestream_web_on_at
                            else -> R.string.badge__livestream_tv_on_at
                        }
                        ArteUtils.formatStringPair(pairFormat,
                            context, formatTeaserDate(dateAndTime, language), formatTeaserTime(dateAndTime, language))
                    }
                }

            EmacLabelState.LIVE_STREAM_NOW,
            EmacLabelState.LIVE_STREAM_TV_NOW ->
                when (format) {
                    BadgeFormat.SMALL -> ArteUtils.formatString(context, labelState.shortLabelTextResId, formatTeaserTime(dateAndTime, language))
                    BadgeFormat.MEDIUM -> ArteUtils.formatString(context, labelState.labelTextResId, formatTeaserTime(dateAndTime, language))
                    BadgeFormat.LONG -> {
                        // LONG reuses the MEDIUM resource and the time argument, so both formats
                        // give the same text for live-now states.
                        ArteUtils.formatString(context, labelState.labelTextResId, formatTeaserTime(dateAndTime, language))
                    }
                }
            else -> {
                // Any other label state is logged and gets an empty badge instead of throwing.
                zi.a_2.a.e("getBadgeTextFromEmacLabel: unexpected state for the badge")
                ""
            }
        }
    }

    /**
     * Gives null for a null dateTime; otherwise formats it with the teaser date pattern for lang,
     * and formatTeaserTime below does the same with the time pattern.
     */
    fun formatTeaserDate(dateTime: ArteDate?, lang: RequestParamValues.Lang) =
        dateTime?.let { ArteDateHelper.format(ArteDateHelper.TEASER_DATE_FORMAT, it, lang) }

    fun formatTeaserTime(dateTime: ArteDate?, lang: RequestParamValues.Lang) =
        dateTime?.let { ArteDateHelper.format(ArteDateHelper.TEASER_TIME_FORMAT, it, lang) }

    fun applyLabelState(imageView: ImageView?, state: EmacLabelState) {
        // A resource id of 0 means the state has no icon, so the view is hidden.
        if (state.iconResId != 0) {
            imageView?.apply {
                // The size is overridden only when both dimension resources are set, and the
                // view's params must be LinearLayout.LayoutParams, since the cast would throw
                // otherwise.
                if (state.iconWidthResId != 0 &&
                    state.iconHeightResId != 0) {
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        width = resources.getDimensionPixelOffset(state.iconWidthResId)
                        height = resources.getDimensionPixelOffset(state.iconHeightResId)
                        // Assigning the params back is what makes the view pick up the new width
                        // and height.
                        layoutParams = this
                    }
                }
                // The drawable is resolved with the view's own context, so it follows that
                // context's theme and configuration.
                setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, state.iconResId))
                show()
            }
        } else {
            imageView?.run { hide()  }
        }
    }

    /**
     * Every item is cast to TeaserItem, so a list holding any other type throws during diffing.
     */
    class TeaserItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val old = oldItem as TeaserItem
            val new = newItem as TeaserItem
            // Only RalsaNoItem pairs can match. Any other pair always compares false.
            return if (old is RalsaNoItem &&
                new is RalsaNoItem) {
                old == new
            } else {
                false
            }
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val old = oldItem as TeaserItem
            val new = newItem as TeaserItem
            return if (old is RalsaNoItem &&
                new is RalsaNoItem) {
                // Only RalsaNoItem pairs are matched, by id; any other pair never counts as the
                // same item, so DiffUtil treats it as removed and inserted rather than moved or
                // updated.
                old.id == new.id
            } else {
                false
            }
        }
    }
}
