package tv.arte.plus7.core.database.dao

import kotlinx.coroutines.flow.Flow
import app.db.query.ShortsRecord

/**
 * observe yields a nullable record, so having no ShortsRecord for a programId is an expected
 * state.
 */
interface DownloadStore {
    fun observe(programId: String): Flow<ShortsRecord?>

    suspend fun insert(record: ShortsRecord)

    suspend fun delete(programId: String)

    suspend fun clear()
}
