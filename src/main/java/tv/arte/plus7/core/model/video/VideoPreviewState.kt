package tv.arte.plus7.core.model.video

import android.content.Context
import tv.arte.plus7.R

/**
 * When video previews play; [value] is the int stored under the preview-state preference.
 */
enum class VideoPreviewState(val value: Int) {
    ALWAYS(0),
    NEVER(1);

    companion object {
        /** The state stored as [value]; an unknown value falls back to ALWAYS, the default. */
        @JvmStatic
        fun fromValue(value: Int): VideoPreviewState = entries.firstOrNull { it.value == value } ?: ALWAYS

        /** The label shown for a state in the settings. */
        @JvmStatic
        fun label(state: VideoPreviewState, context: Context): String = context.getString(
            when (state) {
                ALWAYS -> R.string.video_preview_state_always
                NEVER -> R.string.video_preview_state_never
            }
        )

        @JvmStatic fun getString(state: VideoPreviewState, context: Context): String = label(state, context)
    }
}
