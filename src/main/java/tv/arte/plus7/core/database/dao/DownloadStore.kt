package tv.arte.plus7.core.database.dao

import kotlinx.coroutines.flow.Flow
import app.db.query.Shorts

/**
 * observe yields a nullable record, so having no Shorts for a programId is an expected
 * state.
 */
interface DownloadStore {
    fun observe(programId: String): Flow<Shorts?>

    suspend fun insert(record: Shorts)

    suspend fun delete(programId: String)

    suspend fun clear()
}
