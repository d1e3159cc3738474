package tv.arte.plus7.core.network.emac

/**
 * Uses the fixed "TV_GUIDE" id; a null date is passed through unchanged.
 */
internal suspend fun EmacRemoteDataSource.getTvGuide(date: String?): Any? =
    requestEmacRoot(
        programId = "TV_GUIDE",
        deeplinkDate = date,
    )
