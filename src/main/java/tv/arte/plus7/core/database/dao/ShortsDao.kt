/*
 * Declares the Shorts row operations: upsert one, delete all or by language, and observe a
 * language's rows as a Flow.
 */
package tv.arte.plus7.core.database.dao

import app.db.query.Shorts
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the SHORTS table.
 */
interface ShortsDao {
    suspend fun deleteAll()

    suspend fun upsert(entity: Shorts)

    suspend fun deleteByLanguage(language: String)

    fun observeByLanguage(language: String): Flow<List<Shorts>>
}
