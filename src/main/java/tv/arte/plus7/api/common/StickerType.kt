/*
 * Lists the sticker kinds; Jackson builds them from strings through safeValueOf, which returns
 * UNKNOWN for anything it cannot match.
 */
package tv.arte.plus7.api.common

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

enum class StickerType {
    PLAYABLE,
    FULL_VIDEO,
    LAST_DAY,
    ARTE_CONCERT,
    @JsonProperty("16")
    WARNING16,
    @JsonProperty("18")
    WARNING18,
    LIVE,
    SOON,
    TV_LIVE,
    TRAILER,
    CLIP,
    UNKNOWN;

    companion object {
        @JvmStatic
        @JsonCreator
        fun safeValueOf(value: String): StickerType {
            // Age-rating codes are matched by their prefix.
            if (value.startsWith("16")) {
                return WARNING16
            }
            if (value.startsWith("18")) {
                return WARNING18
            }
            // Example: "live" yields LIVE and "arte_concert" yields ARTE_CONCERT, while "160" has
            // already returned WARNING16 above.
            return values().firstOrNull {
                // Ignore '-' and ignore case.
                it.toString().equals(value.replace("-", ""), true)
            } ?: UNKNOWN
        }
    }
}
