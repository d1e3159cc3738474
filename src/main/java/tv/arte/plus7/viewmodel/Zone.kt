/*
 * Describes one content zone for display: its title, styling and slider flags, the teasers it
 * holds in ralsaNo, paging URLs, and optional nested zones grouped under a shared name. Equality,
 * hashing and toString are written out by hand over every constructor property, while
 * lastSliderPosition is left out of all three. The withGroupedZones factory produces a copy that
 * differs only in its nested zones. Since nextPage is a public var and takes part in hashCode,
 * changing it on a zone held in a hash-based set or used as a map key makes that entry unfindable.
 */
package tv.arte.plus7.viewmodel

import java.io.Serializable
import tv.arte.plus7.api.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacPartnerLink

/**
 * firstPageUrl and nextPage default to an empty string rather than null, and equals treats the two
 * as different; groupedZones defaults to a fresh empty list.
 */
class Zone(
    val title: String?,
    private val code: EmacModelEnums.CODE? = EmacModelEnums.CODE.UNKNOWN_CODE,
    val displayOptions: EmacDisplayOptions? = null,
    val groupedZonesName: String? = null,
    val link: EmacPartnerLink? = null,
    val ralsaNo: List<TeaserInterface>? = null,
    val useSquareTeaser: Boolean = false,
    private val showSliderIndicator: Boolean = false,
    val sliderShouldSnap: Boolean = false,
    val titleClickable: Boolean = false,
    val titleColor: Int = 0,
    private val titleIcon: Int = 0,
    val isHideZone: Boolean = false,
    val sliderShouldAutoScroll: Boolean = false,
    private var firstPageUrl: String? = "",
    var nextPage: String? = "",
    val subtitle: String? = null,
    val authenticatedContentId: AuthenticatedContentId = AuthenticatedContentId.UNKNOWN,
    val groupedZones: List<Zone> = mutableListOf()
) : Serializable {
    /**
     * Not copied by withGroupedZones and not part of equals or hashCode, so the copy starts at 0
     * and two zones at different slider positions still compare equal.
     */
    var lastSliderPosition: Int = 0
    /**
     * Null, empty or whitespace-only names all count as absent: for null the safe call yields
     * null, and null == true is false.
     */
    fun hasGroupedZonesName(): Boolean {
        return groupedZonesName?.isNotBlank() == true
    }

    /**
     * Both parts must hold: a name of "News" with an empty groupedZones list, or a filled list
     * with a blank name, returns false.
     */
    fun hasGroupedZones(): Boolean {
        return hasGroupedZonesName() && groupedZones.isNotEmpty()
    }

    /** Title followed by the identifier of the authenticated content id. */
    val identifiedTitle: String
        get() = "$title${authenticatedContentId.contentId}"

    /**
     * List properties are compared element by element, so the result for ralsaNo depends on the
     * teaser implementations' own equals, and groupedZones compares nested zones recursively.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zone) return false

        if (title != other.title) return false
        if (code != other.code) return false
        if (displayOptions != other.displayOptions) return false
        if (groupedZonesName != other.groupedZonesName) return false
        if (link != other.link) return false
        if (ralsaNo != other.ralsaNo) return false
        if (useSquareTeaser != other.useSquareTeaser) return false
        if (showSliderIndicator != other.showSliderIndicator) return false
        if (sliderShouldSnap != other.sliderShouldSnap) return false
        if (titleClickable != other.titleClickable) return false
        if (titleColor != other.titleColor) return false
        if (titleIcon != other.titleIcon) return false
        if (isHideZone != other.isHideZone) return false
        if (sliderShouldAutoScroll != other.sliderShouldAutoScroll) return false
        if (firstPageUrl != other.firstPageUrl) return false
        if (nextPage != other.nextPage) return false
        if (subtitle != other.subtitle) return false
        if (authenticatedContentId != other.authenticatedContentId) return false
        if (groupedZones != other.groupedZones) return false

        return true
    }

    /**
     * Folds the same properties equals compares, in the same order, so equal zones hash equally;
     * each step multiplies by 31, nulls add 0, booleans add 1 or 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (displayOptions?.hashCode() ?: 0)
        result = 31 * result + (groupedZonesName?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (ralsaNo?.hashCode() ?: 0)
        result = 31 * result + (if (useSquareTeaser) 1 else 0)
        result = 31 * result + (if (showSliderIndicator) 1 else 0)
        result = 31 * result + (if (sliderShouldSnap) 1 else 0)
        result = 31 * result + (if (titleClickable) 1 else 0)
        result = 31 * result + titleColor
        result = 31 * result + titleIcon
        result = 31 * result + (if (isHideZone) 1 else 0)
        result = 31 * result + (if (sliderShouldAutoScroll) 1 else 0)
        result = 31 * result + (firstPageUrl?.hashCode() ?: 0)
        result = 31 * result + (nextPage?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + authenticatedContentId.hashCode()
        result = 31 * result + groupedZones.hashCode()
        return result
    }

    /**
     * Prints ralsaNo and nested groupedZones in full, so output grows with the content.
     */
    override fun toString(): String {
        return "Zone(title=$title, code=$code, displayOptions=$displayOptions, groupedZonesName=$groupedZonesName, link=$link, ralsaNo=$ralsaNo, useSquareTeaser=$useSquareTeaser, showSliderIndicator=$showSliderIndicator, sliderShouldSnap=$sliderShouldSnap, titleClickable=$titleClickable, titleColor=$titleColor, titleIcon=$titleIcon, isHideZone=$isHideZone, sliderShouldAutoScroll=$sliderShouldAutoScroll, firstPageUrl=$firstPageUrl, nextPage=$nextPage, subtitle=$subtitle, authenticatedContentId=$authenticatedContentId, groupedZones=$groupedZones)"
    }

    companion object {
        /**
         * Lets Java callers invoke Zone.withGroupedZones directly without going through Companion.
         * The passed list is stored as is, so later changes to it alter the new zone's equality
         * and hash.
         */
        @JvmStatic
        fun withGroupedZones(zone: Zone, groupedZones: MutableList<Zone>): Zone {
            // Copies every constructor property, including the private ones this companion can
            // read, and replaces only groupedZones. The same ralsaNo reference is reused.
            return Zone(
                zone.title,
                zone.code,
                zone.displayOptions,
                zone.groupedZonesName,
                zone.link,
                zone.ralsaNo,
                zone.useSquareTeaser,
                zone.showSliderIndicator,
                zone.sliderShouldSnap,
                zone.titleClickable,
                zone.titleColor,
                zone.titleIcon,
                zone.isHideZone,
                zone.sliderShouldAutoScroll,
                zone.firstPageUrl,
                zone.nextPage,
                zone.subtitle,
                zone.authenticatedContentId,
                groupedZones
            )
        }

    }
}
