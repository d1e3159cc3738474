package tv.arte.plus7.core.ui.model.zone

/**
 * Which side of an event zone holds the text: TEXT_LEFT puts the details before the image,
 * TEXT_RIGHT the image before the details.
 */
enum class EventZoneType {
    TEXT_LEFT,
    TEXT_RIGHT,
}
