package com.renbelia.mobile.android.documentcapture.domain

/**
 * Declares one suspending cleanup operation that returns nothing, for implementations to provide.
 */
interface IDocumentCleanupInteractor {
    suspend fun cleanupResources()
}
