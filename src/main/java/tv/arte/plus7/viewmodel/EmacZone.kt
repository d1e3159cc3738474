package tv.arte.plus7.viewmodel

import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.api.emac.EmacV3Code
import tv.arte.plus7.api.emac.EmacV3DisplayOptions
import tv.arte.plus7.api.emac.EmacV3Link
import java.io.Serializable

/**
 * Java serialization writes every property, lastSliderPosition included, so the code, options,
 * link and list elements must be serializable at runtime or writing throws.
 */
class EmacZone(
    val title: String?,
    val type: EmacModelEnums.ZoneLayout,
    val code: EmacV3Code? = null,
    val displayOptions: EmacV3DisplayOptions? = null,
    val link: EmacV3Link? = null,
    val ralsaNo: List<TeaserInterface>? = null,
    val useSquareTeaser: Boolean = false,
    val showSliderIndicator: Boolean = false,
    val sliderShouldSnap: Boolean = false,
    val titleClickable: Boolean = false,
    val titleColor: Int = 0,
    val titleIcon: Int = 0,
    private val showDividerAbove: Boolean = false,
    val isHideZone: Boolean = false,
    private val firstLargeSliderItems: Int = 0,
    private val dividerColor: Int = 0,
    val sliderShouldAutoScroll: Boolean = false,
    var nextPage: String? = "",
    val subtitle: String? = null
) : Serializable {
    /**
     * Scroll state is left out of equals, hashCode and toString, so zones that differ only in
     * position compare equal.
     */
    var lastSliderPosition: Int = 0

    /** The zone's id, as its code names it. */
    val id: String?
        get() = code?.id

    /** The zone's teasers. */
    val teasers: List<TeaserInterface>?
        get() = ralsaNo

    /** How the zone lays out its teasers. */
    val layout: EmacModelEnums.ZoneLayout
        get() = type

    /** The zone's position on its page. */
    var index: Int = 0

    /** How many teasers the zone holds. */
    val teaserCount: Int
        get() = ralsaNo?.size ?: 0

    /** The personal list the zone shows (favourites, history ...), UNKNOWN for other zones. */
    val authenticatedContentId: AuthenticatedContentId
        get() = AuthenticatedContentId.values().firstOrNull { it != AuthenticatedContentId.UNKNOWN && it.contentId == code?.id }
            ?: AuthenticatedContentId.UNKNOWN

    /** Keeps the url of the zone's next page (null when there is none). */
    fun updateNextPage(nextPageUrl: String?) {
        nextPage = nextPageUrl
    }

    /** The zones of the group this zone heads (its selector switches between them); empty outside a group. */
    var groupedZones: List<EmacZone> = emptyList()

    /** The teasers the zone's row shows. */
    val content: List<TeaserInterface>?
        get() = ralsaNo

    /** This zone with [groupedZones] as the zones of its group (index and next page carried over). */
    fun copy(groupedZones: List<EmacZone>): EmacZone = EmacZone(
        title, type, code, displayOptions, link, ralsaNo, useSquareTeaser, showSliderIndicator, sliderShouldSnap,
        titleClickable, titleColor, titleIcon, showDividerAbove, isHideZone, firstLargeSliderItems, dividerColor,
        sliderShouldAutoScroll, nextPage, subtitle
    ).also {
        it.index = index
        it.groupedZones = groupedZones
    }

    /**
     * Compares every constructor property, private ones included; ralsaNo compares element by
     * element and in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmacZone) return false

        if (title != other.title) return false
        if (type != other.type) return false
        if (code != other.code) return false
        if (displayOptions != other.displayOptions) return false
        if (link != other.link) return false
        if (ralsaNo != other.ralsaNo) return false
        if (useSquareTeaser != other.useSquareTeaser) return false
        if (showSliderIndicator != other.showSliderIndicator) return false
        if (sliderShouldSnap != other.sliderShouldSnap) return false
        if (titleClickable != other.titleClickable) return false
        if (titleColor != other.titleColor) return false
        if (titleIcon != other.titleIcon) return false
        if (showDividerAbove != other.showDividerAbove) return false
        if (isHideZone != other.isHideZone) return false
        if (firstLargeSliderItems != other.firstLargeSliderItems) return false
        if (dividerColor != other.dividerColor) return false
        if (sliderShouldAutoScroll != other.sliderShouldAutoScroll) return false
        // nextPage defaults to an empty string, which does not equal null.
        if (nextPage != other.nextPage) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // Hashes exactly the properties equals compares, keeping equal zones on equal hashes;
        // overflow from 31 * result wraps silently.
        var result = title?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (displayOptions?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (ralsaNo?.hashCode() ?: 0)
        result = 31 * result + (if (useSquareTeaser) 1 else 0)
        result = 31 * result + (if (showSliderIndicator) 1 else 0)
        result = 31 * result + (if (sliderShouldSnap) 1 else 0)
        result = 31 * result + (if (titleClickable) 1 else 0)
        result = 31 * result + titleColor
        result = 31 * result + titleIcon
        result = 31 * result + (if (showDividerAbove) 1 else 0)
        result = 31 * result + (if (isHideZone) 1 else 0)
        result = 31 * result + firstLargeSliderItems
        result = 31 * result + dividerColor
        result = 31 * result + (if (sliderShouldAutoScroll) 1 else 0)
        // nextPage is mutable yet hashed, so changing it on a zone held in a hash set or used as a
        // map key leaves that entry unfindable.
        result = 31 * result + (nextPage?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmacZone(title=$title, type=$type, code=$code, displayOptions=$displayOptions, link=$link, ralsaNo=$ralsaNo, useSquareTeaser=$useSquareTeaser, showSliderIndicator=$showSliderIndicator, sliderShouldSnap=$sliderShouldSnap, titleClickable=$titleClickable, titleColor=$titleColor, titleIcon=$titleIcon, showDividerAbove=$showDividerAbove, isHideZone=$isHideZone, firstLargeSliderItems=$firstLargeSliderItems, dividerColor=$dividerColor, sliderShouldAutoScroll=$sliderShouldAutoScroll, nextPage=$nextPage, subtitle=$subtitle)"
    }
}
