/*
 * Enumerates the teaser element kinds: concert guide, TV guide, or UNKNOWN.
 */
package tv.arte.plus7.core.model.teaser

enum class TeaserElementType {
    CONCERT_GUIDE,
    TV_GUIDE,
    UNKNOWN,
}
