package tv.arte.plus7.core.model.video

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
    }
}
