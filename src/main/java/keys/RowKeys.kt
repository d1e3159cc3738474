package keys

import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId

/**
 * The key of a TV row: the zone's name and the id of the user's list it shows, so a row can be
 * found again by either.
 */
fun buildRowKey(zoneName: String, contentId: String): String = "${zoneName}_$contentId"

/** The id of the user's list in row keys. */
val AuthenticatedContentId.id: String
    get() = name
