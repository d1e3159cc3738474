/*
 * Sticker kinds, with safeValueOf as the Jackson creator so that any incoming string maps to a
 * constant instead of failing.
 */
package tv.arte.plus7.core.model.common

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

enum class StickerType {
    PLAYABLE, FULL_VIDEO, LAST_DAY, ARTE_CONCERT,
    @JsonProperty("16") WARNING16,
    @JsonProperty("18") WARNING18,
    LIVE, SOON, TV_LIVE, HIGHLIGHT, TRAILER, CLIP, EDITO, UNKNOWN;

    companion object {
        @JsonCreator @JvmStatic
        @Suppress("MagicNumber")
        fun safeValueOf(value: String): StickerType {
            return when {
                // Prefix checks come first, so a value such as "18-plus" becomes WARNING18 before
                // name matching is tried.
                value.startsWith("16") -> {
                    WARNING16
                }

                value.startsWith("18") -> {
                    WARNING18
                }

                else -> {
                    // Hyphens are removed and case ignored, so "last_day" matches LAST_DAY;
                    // anything unmatched becomes UNKNOWN.
                    values().find {
                        it.toString().equals(value.replace("-", ""), ignoreCase = true)
                    } ?: UNKNOWN
                }
            }
        }
    }
}
