/*
 * Keeps the app's live TV channel and its program guide rows in the system TvContract provider.
 * Channel lookups and writes go through ChannelStore, keyed by each LiveTvChannels entry's key(),
 * and every method switches to the IO dispatcher first. insertPrograms needs a channel id, such as
 * the one from retrieveLiveChannelId, and replaces programs in one batch through the store's
 * content resolver. Outcomes come back as Result2 rather than thrown exceptions.
 */
package tv.arte.plus7.leanback.service.livetvinput

import android.content.ContentProviderOperation
import android.media.tv.TvContract
import android.net.Uri
import android.content.ContentValues
import logging.AppLog
import app.image.ImageUrlBuilder
import javax.inject.Inject
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.util.date.ArteDateHelper

class LiveTvInputRepository @Inject constructor(
    val dispatcherProvider: DispatcherProvider, val channelStore: ChannelStore
) {

    /**
     * Visits every LiveTvChannels value even after a failure, so one failed lookup or delete makes
     * the result Error(UNKNOWN) while deletions that did succeed stay in place.
     */
    suspend fun removeChannels(): Result2<ResultError, Boolean> = withContext(dispatcherProvider.ioDispatcher) {
        var isSuccess = true
        for (channel in LiveTvChannels.values().asList()) {
            when (val result = channelStore.findChannelId(channel.key())) {
                is Result2.Success -> {
                    if (!channelStore.deleteChannel(result.data)) isSuccess = false
                }
                is Result2.Error -> isSuccess = false
            }
        }
        return@withContext if (isSuccess) Result2.Success(true)
        else Result2.Error(ResultError.UNKNOWN)
    }

    suspend fun upsertChannels(): Result2<ResultError, Boolean> =
        withContext(dispatcherProvider.ioDispatcher) {
            // Only LIVE_CHANNEL is written here, although removeChannels covers every value. The
            // first failed lookup or upsert is returned as is.
            for (channel in listOf(LiveTvChannels.LIVE_CHANNEL)) {
                val result = when (val found = channelStore.findChannelId(channel.key())) {
                    is Result2.Success -> channelStore.upsertChannel(found.data, channel)
                    is Result2.Error -> Result2.Error(found.failure)
                }
                // Stop at the first channel that could not be written
                if (result is Result2.Error) {
                    return@withContext result
                }
            }
            return@withContext Result2.Success(true)
        }

    /**
     * Hands back the store's Result2 for the live channel's key unchanged.
     */
    suspend fun retrieveLiveChannelId() = withContext(dispatcherProvider.ioDispatcher) {
        channelStore.findChannelId(LiveTvChannels.LIVE_CHANNEL.key())
    }

    suspend fun insertPrograms(channelId: Long, programs: List<EmacDataElement>): Result2<ResultError, Boolean> =
        withContext(dispatcherProvider.ioDispatcher) {
            // The delete goes first in this list and has no selection, so it is not limited to
            // channelId.
            val operations: ArrayList<ContentProviderOperation> = ArrayList()

            // Existing programs are dropped before the new ones are inserted
            operations.add(
                ContentProviderOperation
                    .newDelete(TvContract.Programs.CONTENT_URI)
                    .build()
            )

            programs.forEachIndexed { index, it ->
                val startTime = ArteDateHelper.parseStringIntoMilliseconds(
                    it.availability?.start,
                    ArteDateHelper.ARTE_API_EMAC_FORMAT
                )
                // A program ends where the next one starts, so slots abut with no gaps. For
                // example, starts at 10:00 and 11:30 give the first program an end of 11:30
                // whatever its own end says. Only the last program uses its availability end.
                val endTime =
                    if (index + 1 < programs.size) ArteDateHelper.parseStringIntoMilliseconds(
                        programs[index + 1].availability?.start,
                        ArteDateHelper.ARTE_API_EMAC_FORMAT
                    ) else
                        ArteDateHelper.parseStringIntoMilliseconds(
                            it.availability?.end,
                            ArteDateHelper.ARTE_API_EMAC_FORMAT
                        )

                // If building or parsing the image URL throws, the program is still inserted
                // without artwork.
                val imageUrl = try {
                    Uri.parse(
                        ImageUrlBuilder.build(EmacModelEnums.ImageFormat.LANDSCAPE, 1280, it.imageUrl, false)
                    )
                } catch (e: Exception) {
                    null
                }

                // Only programs with both times positive are inserted; the others are dropped
                // silently, and the delete still runs even if none remain.
                if (
                    startTime > 0L &&
                    endTime > 0L
                ) {
                    val values = ContentValues().apply {
                        put(TvContract.Programs.COLUMN_CHANNEL_ID, channelId)
                        put(TvContract.Programs.COLUMN_TITLE, it.title)
                        put(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS, startTime)
                        put(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS, endTime)
                        put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION, it.shortDescription)
                        // The same URI is stored as both poster art and thumbnail.
                        imageUrl?.let {
                            put(TvContract.Programs.COLUMN_POSTER_ART_URI, it.toString())
                            put(TvContract.Programs.COLUMN_THUMBNAIL_URI, imageUrl.toString())
                        }
                        if (!it.subtitle.isNullOrBlank()) {
                            put(TvContract.Programs.COLUMN_EPISODE_TITLE, it.subtitle)
                        }
                    }
                    val insertOp = ContentProviderOperation
                        .newInsert(TvContract.Programs.CONTENT_URI)
                        .withValues(values)
                        .build()
                    operations.add(insertOp)
                }
            }

            // The returned results are not inspected; any exception is logged and reported as
            // Error(UNKNOWN).
            return@withContext try {
                channelStore.contentResolver.applyBatch(TvContract.AUTHORITY, operations)
                Result2.Success(true)
            } catch (e: Exception) {
                AppLog.error("insertPrograms: error while inserting programs ${e.message}")
                Result2.Error(ResultError.UNKNOWN)
            }
        }
}
