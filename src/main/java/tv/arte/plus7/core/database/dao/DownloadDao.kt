/*
 * Declares the data-access contract for locally stored downloads, on top of the upsert operations
 * that UpsertDao gives for LocalDownload rows. Most reads are keyed by a program id and a language
 * id, and each returns one of the typed query projections or a list of them. Most writes take a
 * single request object from the query package and return Int, Any? or nothing. Nearly every
 * member is a suspend function. The exceptions are observePage, which hands back LiveData that
 * callers observe, and observeRange, which returns its list straight from the call.
 */
package tv.arte.plus7.core.database.dao

import androidx.lifecycle.LiveData
import app.db.query.DownloadDeleteProgramIdLanguage
import app.db.query.DownloadDurationAvailability
import app.db.query.DownloadQueryEmacStatus
import app.db.query.DownloadQueryPlayerInfo
import app.db.query.DownloadQueryProgramId
import app.db.query.DownloadQueryProgramVersions
import app.db.query.DownloadQueryTotalSize
import app.db.query.DownloadUpdateEmacRootVersion
import app.db.query.DownloadUpdateStatus
import app.db.query.DownloadUpdateStatusAvailability
import app.db.query.DownloadUpdateStatusSizeDownAtAvailability
import app.db.query.DownloadUpdatePlaylistVersion
import app.db.query.DownloadUpdateVideoConfigAvailability
import app.db.query.DownloadUpdateVideoConfigAvailabilityUntil
import app.db.query.DownloadUpdateVideoConfigVersion
import app.db.query.LocalDownload

/**
 * DAO for locally stored downloads.
 */
interface DownloadDao : UpsertDao<LocalDownload>
{

	/**
	 * Not a suspend function. The returned LiveData delivers the page later, so callers observe it
	 * rather than await it; limit and offset pick the slice of rows.
	 */
	abstract fun observePage(languageId: Int, limit: Int, offset: Int, sortOrder: Int, flags: Int): LiveData<List<LocalDownload>>
	suspend fun updateEntry(request: DownloadUpdateStatus): Any?

	suspend fun countEntries(request: DownloadUpdateVideoConfigVersion): Int
	suspend fun deleteEntry(request: DownloadUpdateVideoConfigAvailabilityUntil)

	suspend fun getSummary(): DownloadQueryTotalSize?

	suspend fun getByProgram(programId: String, languageId: Int): DownloadDurationAvailability?

	suspend fun getPage(programId: String, languageId: Int, status: Int, limit: Int): List<DownloadQueryProgramVersions>

	suspend fun updateOrder(request: DownloadUpdateStatusAvailability): Any?

	suspend fun insertEntry(request: DownloadUpdateStatusSizeDownAtAvailability)

	suspend fun deleteByKey(request: DownloadUpdateVideoConfigAvailability)

	suspend fun deleteAll(): Int
	/**
	 * Declared without suspend and without LiveData, so the list comes back directly from the
	 * call. Its elements are untyped, so callers must cast them.
	 */
	fun observeRange(languageId: Int, fromOrder: Int, toOrder: Int, step: Int): ArrayList<*>

	/**
	 * fromOrder and toOrder bound the range. The result is nullable, so callers must handle the
	 * case where no player info matches.
	 */
	suspend fun getRange(programId: String, languageId: Int, fromOrder: Int, toOrder: Int): DownloadQueryPlayerInfo?

	suspend fun updateLanguage(request: DownloadUpdateEmacRootVersion): Int

	suspend fun getRangeByLanguage(languageId: Int, fromTime: Int, toTime: Int, status: Int): DownloadQueryProgramId?

	suspend fun deleteBefore(timestamp: Long, languageId: Int, status: Int, availability: Int)

	suspend fun countForEntry(request: DownloadDeleteProgramIdLanguage): Int

	/**
	 * Like countForEntry, this takes a request object rather than separate keys. The Int it
	 * returns is the count of matches for that request.
	 */
	suspend fun countMatching(request: DownloadUpdatePlaylistVersion): Int

	suspend fun findByProgram(programId: String, languageId: Int): DownloadQueryEmacStatus?

	suspend fun getEntry(programId: String, languageId: Int): Any?

	suspend fun getStatus(programId: String, languageId: Int): Any?

	suspend fun countByLanguage(languageId: Int): Int
}
