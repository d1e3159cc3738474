package tv.arte.plus7.viewmodel

enum class TeaserElementType {
    CONCERT_GUIDE,
    TV_GUIDE,
    UNKNOWN,
}
