package tv.arte.plus7.core.database.dao

import androidx.lifecycle.LiveData
import app.db.query.DeleteLastViewed
import app.db.query.LastViewed
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the LAST_VIEWED table (PROGRAM_ID and SECONDS per LANGUAGE_ID).
 */
interface LastViewedDao : UpsertDao<LastViewed>
{
	/**
	 * The implementation binds [languageId] to both statement parameters, at index 1 and at index
	 * 2.
	 */
	abstract suspend fun deleteForLanguage(languageId: Int)

	/**
	 * Returns the Int produced by executing the reset statement, passed through unchanged.
	 */
	abstract suspend fun deleteAll(): Int

	/**
	 * Emits the PROGRAM_ID and SECONDS rows of [languageId] whenever LAST_VIEWED changes.
	 */
	abstract fun observeByLanguage(languageId: Int): Flow<List<LastViewed>>

	/**
	 * Emits the number of LAST_VIEWED rows of [languageId] whenever LAST_VIEWED changes.
	 */
	abstract fun observeCount(languageId: Int): Flow<Int>
	/**
	 * Unlike the other observers this returns LiveData rather than a Flow; the row is matched on both
	 * PROGRAM_ID and LANGUAGE_ID.
	 */
	fun observeLastViewed(languageId: Int, programId: String): LiveData<LastViewed?>

	abstract suspend fun upsert(lv: DeleteLastViewed): Int

	/**
	 * Returns the SECONDS stored for [programId] in [languageId].
	 */
	abstract suspend fun getSeconds(programId: String, languageId: Int): Int?
}
