/*
 * Groups the enums that turn the content API's string codes and names into typed values, plus
 * fixed image sizes. CODE reads and writes its codeString through Jackson and falls back to
 * UNKNOWN_CODE. ZoneLayout marks UNKNOWN as Jackson's default, and ImageFormat does its own name
 * lookup. Each size enum pairs pixel dimensions with matching "WxH" text.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import java.util.Locale

class EmacModelEnums {

    /**
     * codeString is both the JSON value written for each constant and the text that safeValueOf
     * matches, with mixed casing such as "highlights_TV_GUIDE".
     */
    enum class CODE(@field:JsonValue val codeString: String) {
        COLLECTION_VIDEOS("collection_videos"),

        TV_GUIDE_HIGHLIGHTS("highlights_TV_GUIDE"),
        TV_GUIDE_LISTING("listing_TV_GUIDE"),
        CONCERT_GUIDE_LISTING("listing_CONCERT_GUIDE"),

        LIVE_ILLICO("today_guide_LIVE"),
        LIVE_CONCERTS("concerts_LIVE"),

        SEARCH_LISTING("listing_SEARCH"),
        CHANNEL_HIGHLIGHTS("channelHighlights"),
        CHANNEL_CURRENTLY_ON_TV("channelOnTV"),
        WIDGET_HIGHLIGHTS("widget_highlights"),

        UNKNOWN_CODE("");

        companion object {

            @JvmStatic
            @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
            fun safeValueOf(value: String): CODE {
                for (code in values()) {
                    if (value.equals(code.codeString, ignoreCase = true))
                        return code
                }
                return UNKNOWN_CODE
            }
        }
    }

    /**
     * How a zone of the older content API lays out its teasers (its display options' "zoneLayout",
     * named as the API names it); a value this app doesn't know reads as UNKNOWN.
     */
    enum class ZoneLayout {
        HORIZONTAL,
        HORIZONTAL_FIRST_HIGHLIGHTED,
        HORIZONTAL_SELECTED_HIGHLIGHTED,
        VERTICAL,
        SINGLE,
        SLIDER,
        TABLEVIEW,
        EVENT,
        CONTENT,
        TV_TITLE,

        @JsonEnumDefaultValue
        UNKNOWN;
    }

    enum class ImageFormat {
        SQUARE,
        LANDSCAPE,
        PORTRAIT,
        PORTRAIT_SHORTS,
        UNKNOWN;

        companion object {
            /**
             * Upper-casing with Locale.ROOT keeps the result the same on every device locale, so
             * "landscape" gives LANDSCAPE. A name that is not a constant makes valueOf throw
             * IllegalArgumentException, which returns UNKNOWN.
             */
            fun fromString(string: String): ImageFormat {
                return try {
                    valueOf(string.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    "\"$string\" is not a valid ImageFormat. will not show this image."
                    UNKNOWN
                } catch (e: NullPointerException) {
                    "\"$string\" is not a valid ImageFormat. will not show this image."
                    UNKNOWN
                }
            }
        }
    }

    /**
     * Width and height are pixels, and imageSize is the same pair as "WxH" text. The setters are
     * internal, so the two stay in step only if module code changes them together.
     */
    enum class SquareImageSize(width: Int, internal var height: Int, imageSize: String) {
        Big(940, 940, "940x940"),
        Medium(720, 720, "720x720"),
        Small(400, 400, "400x400"),
        Tiny(200, 200, "200x200");

        var width: Int = width
            internal set
        var imageSize: String = imageSize
            internal set
    }

    /**
     * Roughly 16:9; heights are rounded, e.g. 200 wide gives 113 for 112.5.
     */
    enum class LandscapeImageSize(width: Int, internal var height: Int, imageSize: String) {
        Huge(1920, 1080, "1920x1080"),
        Medium(940, 530, "940x530"),
        Small(720, 406, "720x406"),
        Tiny(400, 225, "400x225"),
        Mini(200, 113, "200x113");

        var width: Int = width
            internal set
        var imageSize: String = imageSize
            internal set
    }

    /**
     * Portrait sizes are 2:3, e.g. 500x750.
     */
    enum class PortraitImageSize(width: Int, internal var height: Int, imageSize: String) {
        Small(500, 750, "500x750"),
        Tiny(300, 450, "300x450");

        var width: Int = width
            internal set
        var imageSize: String = imageSize
            internal set
    }

    /**
     * Banner sizes are 4:1, e.g. 1400x350.
     */
    enum class BannerImageSize(width: Int, internal var height: Int, imageSize: String) {
        Big(1400, 350, "1400x350"),
        Medium(1200, 300, "1200x300"),
        Small(1024, 256, "1024x256"),
        Tiny(768, 192, "768x192");

        var width: Int = width
            internal set
        var imageSize: String = imageSize
            internal set
    }

}
