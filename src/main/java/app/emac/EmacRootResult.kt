/*
 * Holds an EmacRoot load outcome: failure, optionally marked outdated, or success with its root.
 */
package app.emac

import tv.arte.plus7.core.model.emac.EmacRoot

sealed class EmacRootResult {
    data class Failure(val emacRootOutdated: Boolean = false) : EmacRootResult()

    data class Success(val emacRoot: EmacRoot, val hasAvailabilityUntil: Boolean) : EmacRootResult()
}
