/*
 * Refreshes one Android TV preview channel in the background: the channel is chosen by a name in
 * the input data, and its provider row is found through a channel ID stored in preferences. Once
 * the row is confirmed, the channel's existing preview programs are deleted. The worker then
 * fetches partner content from the repository, maps it to ArtePreviewProgram values, and inserts
 * one preview-program row per item. Bad input cancels this worker's own work request. Every other
 * problem ends in Result.failure(). A preference flag is set only after all inserts succeed.
 */
package tv.arte.plus7.leanback.service.previewchannels

import android.content.ContentValues
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat
import app.image.ImageUrlBuilder
import logging.AppLog
import deeplink.DeeplinkQueryParameter
import deeplink.DeeplinkTarget

import android.content.Context
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import java.util.concurrent.CancellationException

import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.preferences.PreferenceFactory

class ChannelIndexingWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val emacRepository: EmacRepository,
    private val preferenceFactory: PreferenceFactory,
) : CoroutineWorker(context, workerParams) {

    /**
     * Outcomes are as follows. An unknown or null channel name cancels the work and returns
     * success. A zero channel ID cancels the work and returns failure. A missing channel row, or a
     * failed fetch, returns failure without cancelling. Any other exception is logged and also
     * turned into failure.
     */
    override suspend fun doWork(): Result {
        return try {
            val channelName = inputData.getString("ChannelWorker.ARTE_CHANNEL_KEY")
            val channel = try {
                // requireNotNull rejects a missing key, and valueOf rejects a name that is not an
                // ArteChannel constant; the catch below handles both.
                ArteChannel.valueOf(requireNotNull(channelName))
            } catch (ex: Exception) {
                AppLog.warnWithThrowable(
                    ex,
                    "Worker started for inconsistent channelName: <$channelName> - canceling periodic worker",
                )
                // Cancels the request with this worker's own id so it is not scheduled again; the
                // current run then reports success.
                WorkManager.getInstance(applicationContext).cancelWorkById(id)
                return Result.success()
            }
            // A value of 0 is treated as "no channel ID stored" by the check below.
            val channelId = preferenceFactory.artePreferences.getLong(channel.preferenceKey)
            AppLog.info("Worker updating channel $channel with channelId=$channelId")
            if (channelId == 0L) {
                AppLog.warn(
                    "Worker started for <$channelName> / <${channel.preferenceKey}> " +
                        "but no valid channel ID was found - canceling periodic worker",
                )
                WorkManager.getInstance(applicationContext).cancelWorkById(id)
                return Result.failure()
            }
            // The preview channel can only be looked up on API 26+
            val existingChannelRow = if (Build.VERSION.SDK_INT >= 26) {
                // The query selects only this channel's URI; `use` closes the cursor, and only the
                // first row is turned into a Channel.
                val cursor = context.contentResolver.query(
                    TvContract.buildChannelUri(channelId),
                    null,
                    null,
                    null,
                    null,
                )
                cursor?.use { if (it.moveToFirst()) Channel.fromCursor(it) else null }
            } else {
                null
            }
            // Below API 26 the row is always null, so the worker always fails there.
            if (existingChannelRow == null) {
                return Result.failure()
            }

            // Drop the channel's old programs before inserting the new ones
            val deleteUri = TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                .appendQueryParameter("channel", existingChannelRow.id.toString())
                .build()
            // The delete runs before the fetch. If the fetch then fails, the channel is left with
            // no programs until a later run succeeds.
            context.contentResolver.delete(deleteUri, null, null)

            // Both branches hit the same partner endpoint and differ only in the mapper and in how
            // isLive is set.
            val programs = when (channel) {
                ArteChannel.HIGHLIGHTS -> getHighlightsChannelData()
                ArteChannel.LIVE -> getCurrentlyOnTvChannelData()
            } ?: return Result.failure()
            for (program in programs) {
                val thumbnail = Uri.parse(
                    ImageUrlBuilder.build(
                        EmacModelEnums.ImageFormat.LANDSCAPE,
                        1280,
                        program.imageUrl,
                        false,
                    ),
                )

                if (thumbnail != null) {
                    val values = ContentValues()
                    values.put("channel_id", channelId)
                    values.put("type", 4)
                    values.put("title", program.title)
                    program.subtitle?.let { values.put("short_description", it) }
                    values.put("poster_art_uri", thumbnail.toString())
                    val intentUri = Uri.parse(program.deeplink)
                    values.put("intent_uri", intentUri?.toString())
                    values.put("internal_provider_id", program.programId)
                    // Playback position is reset to 0 only when a duration is known. Programs
                    // without a duration get neither column.
                    program.durationInMillis?.let {
                        values.put("duration_millis", it)
                        values.put("last_playback_position_millis", 0)
                    }
                    // Booleans are stored as 1 or 0. Highlights pass null, so their rows carry no
                    // live column.
                    program.isLive?.let { values.put("live", if (it) 1 else 0) }
                    program.startTime?.let { values.put("start_time_utc_millis", it) }
                    program.endTime?.let { values.put("end_time_utc_millis", it) }
                    applicationContext.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, values)
                }
            }
            // Reached only after every insert has run without throwing.
            preferenceFactory.artePreferences.putBoolean("tv.wereChannelsAdded", true)
            Result.success()
        } catch (ce: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failed result.
            throw ce
        } catch (e: Exception) {
            AppLog.error(e, "Worker failed to update channel")
            Result.failure()
        }
    }

    /**
     * Maps each teaser to a program with isLive = true, passing programId as both channel ID and
     * stream ID of the deeplink. An error is logged and yields null, which doWork turns into
     * failure.
     */
    private suspend fun getCurrentlyOnTvChannelData(): List<ArtePreviewProgram>? =
        when (val result = emacRepository.getPartnerContent("ANDROID_TV_PMR")) {
            is Result2.Success -> ChannelTeaserResponseMapper(result.data)
                .toCollection(arrayListOf())
                .map {
                    ArtePreviewProgram(
                        it.imageUrl,
                        it.title,
                        it.subtitle,
                        it.kind,
                        it.programId,
                        buildDeeplink(it.kind, it.programId, it.programId),
                        it.durationInMillis,
                        true,
                        it.startTime,
                        it.endTime,
                    )
                }
            is Result2.Error -> {
                val error = result.failure
                AppLog.error(Failure.ExceptionExtractor.extractException(error), "Failed to index Currently on TV Channel")
                null
            }
        }

    /**
     * Same flow as the live channel, but it uses MyHighlightMapper, keys on videoId, and leaves
     * isLive null.
     */
    private suspend fun getHighlightsChannelData(): List<ArtePreviewProgram>? =
        when (val result = emacRepository.getPartnerContent("ANDROID_TV_PMR")) {
            is Result2.Success -> MyHighlightMapper(result.data)
                .toCollection(arrayListOf())
                .map {
                    ArtePreviewProgram(
                        it.imageUrl,
                        it.title,
                        it.subtitle,
                        it.kind,
                        it.videoId,
                        buildDeeplink(it.kind, it.videoId, it.videoId),
                        it.durationInMillis,
                        null,
                        it.startTime,
                        it.endTime,
                    )
                }
            is Result2.Error -> {
                val error = result.failure
                AppLog.error(Failure.ExceptionExtractor.extractException(error), "Failed to index Highlights Channel")
                null
            }
        }

    /**
     * Nullable fields are written to the provider only when set. The exception is title, which is
     * always put, even as null.
     */
    data class ArtePreviewProgram(
        val imageUrl: String,
        val title: String?,
        val subtitle: String?,
        val kind: String?,
        val programId: String?,
        val deeplink: String?,
        val durationInMillis: Int?,
        val isLive: Boolean?,
        val startTime: Long?,
        val endTime: Long?,
    )

    companion object {
        @JvmStatic
        fun buildDeeplink(kind: String?, channelId: String?, streamId: String?): String? {
            val result: String? = null
            if (kind != null && streamId != null) {
                // Pick the deeplink target from the kind
                val path = when {

                    EmacKindUtils.isLiveKind(kind) || EmacKindUtils.isChannelKind(kind) -> {
                        DeeplinkTarget.ChannelDeeplinkTarget(streamId)
                    }
                    EmacKindUtils.isVodKind(kind) -> {
                        DeeplinkTarget.VodDeeplinkTarget(streamId)
                    }
                    else -> {
                        // The early return leaves the whole function, skipping the URI building
                        // below.
                        return result
                    }
                }
                val parameters = listOf(
                    DeeplinkQueryParameter.TypeQueryParameter(),
                    DeeplinkQueryParameter.ChannelIdQueryParameter(channelId),
                    DeeplinkQueryParameter.StartTimeQueryParameter(streamId),
                )

                val builder = Uri.parse("mediaapp://" + path.uriPath).buildUpon()
                for (parameter in parameters) {
                    // appendQueryParameter encodes each key and value, so IDs containing reserved
                    // characters stay intact.
                    builder.appendQueryParameter(parameter.key, parameter.value)
                }
                return builder.build().toString()
            }
            return result
        }
    }
}
