/*
 * Keeps the Android TV Watch Next row in step with playback by reading, inserting, updating and
 * deleting rows in the TvProvider Watch Next table. getWatchNextPrograms is the one blocking
 * reader. Every other method launches a coroutine, runs that read through asyncAwait, then picks
 * rows by content id, series id or list position. All removals go through removeFromWatchNext,
 * which launches again and queries the table again, so each removal in a batch does its own query
 * and is not awaited by the caller. upsertWatchNext matches rows on the provider id, which it
 * stores as both content id and internal provider id, so that id must stay stable for an update to
 * replace a row rather than add another.
 */
package tv.arte.plus7.leanback

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import deeplink.DeepLinkParameter
import logging.AppLog
import tv.arte.plus7.core.common.coroutine.GlobalCoroutineDelegate
import tv.arte.plus7.core.model.player.PlaylistMetadata
import tv.arte.plus7.core.preferences.PreferenceFactory

@SuppressLint("RestrictedApi")
class WatchNextUtils(
    val context: AppContext,
    val preferenceFactory: PreferenceFactory,
) : GlobalCoroutineDelegate() {

    /**
     * Lazy, so the resolver is only fetched from the context on the first query.
     */
    val contentResolver: ContentResolver by lazy { context.contentResolver }

    /**
     * Returns every row in cursor order. Any exception is logged and only the rows read so far are
     * returned, possibly none, so callers cannot tell an empty row from a failed query. The query
     * blocks, which is why callers wrap it in asyncAwait.
     */
    fun getWatchNextPrograms(): ArrayList<WatchNextProgram> {
        val programs = ArrayList<WatchNextProgram>()

        try {
            val cursor: Cursor? = contentResolver.query(
                TvContractCompat.WatchNextPrograms.CONTENT_URI,
                WatchNextProgram.PROJECTION,
                null,
                null,
                null
            )

            try {
                // A null cursor or a false moveToFirst (empty result) skips the loop and leaves
                // the list empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val program = WatchNextProgram.fromCursor(cursor)
                        programs.add(program)
                    } while (cursor.moveToNext())
                }
            } finally {
                // Runs even if fromCursor throws, and that exception then reaches the outer catch.
                cursor?.close()
            }
        } catch (exception: Exception) {
            AppLog.error(exception, "Error retrieving Watch Next programs")
        }

        return programs
    }

    /**
     * programId is compared with each row's content id. Only the first match is deleted, so any
     * duplicates with the same content id stay in the row.
     */
    fun removeFromWatchNext(programId: String) {
        AppLog.debug("Removing content from watch next: $programId")
        launch {
            try {
                val allPrograms = asyncAwait { getWatchNextPrograms() }

                // Get watch next program by content id
                val program = allPrograms.firstOrNull { program: WatchNextProgram ->
                    program.contentId == programId
                }

                // A missing program is only logged, and the let below then skips the delete.
                program ?: AppLog.warn("No program found in Watch Next with content ID $programId")

                program?.let { p ->
                    val rowsDeleted = context.contentResolver.delete(
                        ContentUris.withAppendedId(
                            TvContractCompat.WatchNextPrograms.CONTENT_URI,
                            p.id
                        ),
                        null,
                        null
                    )

                    // A URI for a single row should delete exactly 1 row. A count of 0 means the
                    // row was already gone.
                    if (rowsDeleted == 1)
                        AppLog.debug("Content successfully removed from watch next: $p")
                    else
                        AppLog.warn("Content failed to be removed from watch next (delete count $rowsDeleted)")
                }
            } catch (exception: Exception) {
                AppLog.error(exception, "Content failed to be removed from watch next")
            }
        }
    }

    /**
     * The query passes no sort order, so "oldest" is whatever row the provider returns first. Its
     * internalProviderId is passed on as a content id, and both fields hold the same value for
     * rows written by upsertWatchNext.
     */
    fun removeOldestWatchNextProgram() {
        launch {
            try {
                val watchNextPrograms = asyncAwait { getWatchNextPrograms() }

                if (watchNextPrograms.isNotEmpty()) {
                    val contentId = watchNextPrograms[0].internalProviderId

                    removeFromWatchNext(contentId)
                }
            } catch (exception: Exception) {
                AppLog.error(exception, "Error remove from Watch Next programs")
            }
        }
    }

    /**
     * With no collection id there is nothing to group by, so it returns without launching.
     * Otherwise only currentProgramId is kept from that collection.
     */
    fun removeWatchNextProgramCollection(currentProgramId: String, collectionId: String?) {
        if (collectionId == null) return

        launch {
            try {
                // Programs of the same collection, except the current one
                val existingProgram = asyncAwait {
                    getWatchNextPrograms().filter { program ->
                        program.seriesId == collectionId && program.contentId != currentProgramId
                    }
                }

                // Each call launches its own coroutine and query, so N matches lead to N+1 reads
                // of the table.
                existingProgram.forEach { program ->
                    removeFromWatchNext(program.contentId)
                }
            } catch (exception: Exception) {
                AppLog.error(exception, "Unable to remove program from next row")
            }
        }
    }

    fun clearWatchNextPrograms() {
        launch {
            try {
                val watchNextPrograms = asyncAwait { getWatchNextPrograms() }

                for (program: WatchNextProgram in watchNextPrograms) {
                    val contentId = program.internalProviderId

                    removeFromWatchNext(contentId)
                }

                // Written once the removals have been launched, not once they have finished, so
                // the flag can be set before the rows are gone.
                preferenceFactory.trackingPreferences.preferences.putBoolean2("WATCH_NEXT_DELETED_KEY", true)
            } catch (exception: Exception) {
                AppLog.error(exception, "Error remove from Watch Next programs")
            }
        }
    }

    /**
     * If a remote program is provided the content in Watch Next row will be replaced
     * if it already exists else it will be added
     *
     * @param playlistMetadata Remote program
     * @param positionInMillis Playback position in milliseconds
     * @param collectionId Collection id, stored as the series id of the program
     */
    fun upsertWatchNext(
        playlistMetadata: PlaylistMetadata,
        positionInMillis: Int,
        collectionId: String?,
    ) {
        // Logged before the coroutine starts, so it also appears when the upsert later fails.
        AppLog.debug("Adding program to watch next row: $playlistMetadata")

        launch {
            try {
                // #### Search previous program
                val existingProgram = asyncAwait {
                    getWatchNextPrograms().firstOrNull { program ->
                        program.contentId == playlistMetadata.providerId
                    }
                }
                // Copying the existing program keeps any fields this method does not set, such as
                // its series id when collectionId is null.
                val builder = if (existingProgram == null)
                    WatchNextProgram.Builder()
                else
                    WatchNextProgram.Builder(existingProgram)

                // #### Set playback data
                var type = TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE
                // A position of 1 ms or more gives CONTINUE. A position of 0 or below gives NEXT,
                // so the initial value is always replaced.
                if (positionInMillis > 0) {
                    // Continue Watching
                    type = TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE
                } else {
                    // Next Watching
                    type = TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT
                }

                builder.setTitle(playlistMetadata.title)
                builder.setDescription(playlistMetadata.description)
                builder.setDurationMillis(playlistMetadata.duration.durationInMillis)
                // 0 is the movie program type
                builder.setType(0)
                builder.setInternalProviderId(playlistMetadata.providerId)
                // The provider id is the lookup key used by the search above and by every removal.
                builder.setContentId(playlistMetadata.providerId)
                collectionId?.let { builder.setSeriesId(it) }

                // #### Set preview display
                builder.setPosterArtUri(Uri.parse(playlistMetadata.getImageUrlWithTypeParameter("TEXT")))

                builder.setLastPlaybackPositionMillis(positionInMillis)
                // Refreshed on every upsert, including updates, so the latest play time is
                // recorded.
                builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                builder.setWatchNextType(type)

                // #### Set intent
                val path = "program/" + playlistMetadata.providerId
                val parameters = listOf<DeepLinkParameter>(
                    DeepLinkParameter.DefaultSource(),
                    DeepLinkParameter.Channel("playnext_row"),
                    DeepLinkParameter.ProgramId(playlistMetadata.providerId),
                    DeepLinkParameter.Flag.Default,
                )
                val uriBuilder = Uri.parse("mediaapp://$path").buildUpon()
                for (parameter in parameters) {
                    uriBuilder.appendQueryParameter(parameter.key, parameter.value)
                }
                builder.setIntentUri(uriBuilder.build())

                // An update replaces the stored row by its provider row id. It does not insert a
                // second row.
                builder.build().let { program ->
                    if (existingProgram != null) {
                        // #### Update previous content
                        PreviewChannelHelper(context).updateWatchNextProgram(
                            program,
                            existingProgram.id
                        )
                        AppLog.debug("Updated program in watch next row: $program")
                    } else {
                        // #### Insert new content
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                val contentUri = context.contentResolver.insert(
                                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                                    program.toContentValues()
                                )
                                // The parsed id is discarded. The !! throws if insert returns
                                // null, and the outer catch logs it. A SecurityException is caught
                                // here instead, so "Added" is still logged after it.
                                ContentUris.parseId(contentUri!!)
                            } catch (e: SecurityException) {
                                Log.e(
                                    "PreviewChannelHelper",
                                    "Your app's ability to insert data into the TvProvider may have been revoked.",
                                    e,
                                )
                            }
                        }

                        AppLog.debug("Added program to watch next row: $program")
                    }
                }
            } catch (exception: Exception) {
                AppLog.error(exception, "Unable to upsert program to watch next row")
            }
        }
    }
}
