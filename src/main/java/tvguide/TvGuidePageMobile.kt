/*
 * Describes one TV guide date page with its labels; equality and hashing use only the date's
 * string form, not the display texts.
 */
package tvguide

import tv.arte.plus7.core.model.util.date.ArteDate

class TvGuidePageMobile(
    val arteDate: ArteDate,
    val displayText: String,
    val displayTextSubtitle: String,
) {
    /**
     * Computed once at construction; equals and hashCode rely on it.
     */
    val arteDateString = arteDate.toString()

    // Pages are considered equal when they refer to the same date
    override fun equals(other: Any?): Boolean {
        if (other !is TvGuidePageMobile) return false
        if (this === other) return true
        if (this.arteDateString == other.arteDateString) return true
        return false
    }

    /**
     * Uses only arteDateString, so pages that equals matches always hash equally.
     */
    override fun hashCode(): Int {
        var result = arteDateString.hashCode()
        result = 31 * result + arteDateString.hashCode()
        result = 31 * result + arteDateString.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvGuidePageMobile(arteDate=$arteDate, displayText=$displayText, displayTextSubtitle=$displayTextSubtitle)"
    }
}
