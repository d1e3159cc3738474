package model

import tv.arte.plus7.viewmodel.EmacZone

/**
 * The teasers of a page as the TV home keeps them for its tooltip and history: the page title and,
 * for each teaser, its zone and program (a teaser whose program was removed from the history stays,
 * marked [FocusedZone.removed], so positions stay the same).
 */
data class FocusedZones(val title: String?, val zones: List<FocusedZone>)

/** A teaser's place on the page: the zone it is in and its program. */
data class FocusedZone(
    val title: String?,
    val programId: String?,
    val removed: Boolean = false,
)

/** The titles of [zones] (a zone group's entries, as its selector lists them). */
fun zoneTitles(zones: List<EmacZone>): List<String> = zones.mapNotNull { it.title }
