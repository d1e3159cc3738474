package tv.arte.plus7.core.ui.teaserview

import android.content.Context
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.program.ProgramTeaser
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper

/**
 * Badge texts and icons of the teaser views, and the diff rule of the teaser lists.
 */
object TeaserUtils {

    /**
     * The shared greyscale filter (see TeaserUtilsFilter), applied to highlighted teaser images.
     */
    val colorMatrixFilter: Lazy<ColorMatrixColorFilter> = lazy { filter }

    enum class BadgeFormat { SMALL, MEDIUM, LONG }

    /**
     * Badge text of a label state. startDate is the EMAC date of the availability or broadcast
     * start; an empty or unreadable date leaves the date part out. LAST_DAYS shows the remaining
     * days.
     */
    fun getBadgeText(
        context: Context,
        startDate: String?,
        labelState: EmacLabelState,
        language: RequestParamValues.Lang?,
        format: BadgeFormat,
        remainingDays: Int?
    ): String {
        val lang = language ?: RequestParamValues.Lang.UNKNOWN
        val dateAndTime = ArteDateHelper.getArteDateFromString(startDate.orEmpty())
        return when (labelState) {
            EmacLabelState.LAST_DAYS ->
                context.getString(labelState.labelRes, remainingDays ?: 0)
            // "on" states carry the date, the long format adds the time
            EmacLabelState.VOD_AVAILABLE_ON, EmacLabelState.LIVE_STREAM_ON, EmacLabelState.IM_TV_ON ->
                when (format) {
                    BadgeFormat.LONG -> context.getString(
                        labelState.labelRes,
                        formatTeaserDate(dateAndTime, lang) + " " + formatTeaserTime(dateAndTime, lang).orEmpty()
                    )
                    else -> context.getString(labelState.labelRes, formatTeaserDate(dateAndTime, lang).orEmpty())
                }
            // "at" states start today: only the time is shown
            EmacLabelState.VOD_AVAILABLE_AT, EmacLabelState.LIVE_STREAM_AT, EmacLabelState.IM_TV_AT ->
                context.getString(labelState.labelRes, formatTeaserTime(dateAndTime, lang).orEmpty())
            EmacLabelState.NONE, EmacLabelState.ACTION, EmacLabelState.ACTION_TO_SHOW -> ""
            else -> context.getString(labelState.labelRes)
        }
    }

    fun formatTeaserDate(dateTime: ArteDate?, lang: RequestParamValues.Lang) =
        dateTime?.let { ArteDateHelper.format(ArteDateHelper.TEASER_DATE_FORMAT, it, lang) }

    fun formatTeaserTime(dateTime: ArteDate?, lang: RequestParamValues.Lang) =
        dateTime?.let { ArteDateHelper.format(ArteDateHelper.TEASER_TIME_FORMAT, it, lang) }

    /**
     * Shows the state's icon in imageView; a state without icon (id 0) hides the view.
     */
    fun applyLabelState(imageView: ImageView?, state: EmacLabelState) {
        imageView ?: return
        if (state.iconResId != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, state.iconResId))
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Teasers are the same item when their ids match, and the same content when they are equal.
     */
    class TeaserDiffCallback : DiffUtil.ItemCallback<ProgramTeaser>() {
        override fun areItemsTheSame(oldItem: ProgramTeaser, newItem: ProgramTeaser): Boolean =
            oldItem.id == newItem.id

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ProgramTeaser, newItem: ProgramTeaser): Boolean =
            oldItem == newItem
    }
}
