/*
 * Creates, renames, removes and re-indexes the app's Android TV preview channels, keeping each
 * platform channel id in the app preferences under its ArteChannel's preferenceKey.
 * setupPreviewChannels is the entry point: it first drops the old continue-watching channel, then
 * reads the boolean flags tv.wereChannelsAdded and tv.wereChannelsMigrated to pick one of three
 * branches. Those branches migrate legacy channels, add channels for the first time, or only
 * reschedule indexing. addChannel and updateChannelOnLanguageChange do their provider work inside
 * launch blocks. Both rely on the stored ids to match platform channels back to ArteChannel
 * values.
 */
package tv.arte.plus7.leanback.service.previewchannels

import android.content.ContentUris
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.impl.WorkManagerImpl
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.AppLog
import tv.arte.plus7.core.common.coroutine.GlobalCoroutineDelegate
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.leanback.R
import java.util.Locale

@Instrumented
object ArtePreviewChannels : GlobalCoroutineDelegate() {
    /**
     * BitmapFactory cannot decode a VectorDrawable resource, so vectors are rasterised instead.
     * Any other drawable, including a null lookup result, falls through to a plain resource
     * decode.
     */
    private fun loadLogoBitmap(context: Context, @DrawableRes drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        return when (drawable) {
            is VectorDrawable -> {
                // The bitmap uses the drawable's intrinsic size, and the bounds below cover the
                // whole canvas, so the vector fills the bitmap exactly once.
                val bitmap =
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }

            else -> BitmapFactoryInstrumentation.decodeResource(context.resources, drawableId)
        }
    }

    /**
     * Removes the continue-watching channel and its stored id, then cancels the work tagged with
     * the same preference key.
     */
    fun removeContinueWatchingChannel(context: Context, preferenceFactory: PreferenceFactory) {
        val continueWatchingChannelId =
            preferenceFactory
                .artePreferences
                .getLong("tv.continueWatchingChannelId")

        // Only positive ids are treated as a stored channel, so an absent or zero value skips
        // every step below, including the worker cancellation.
        if (continueWatchingChannelId > 0) {
            AppLog.info("Found continue watching channel with channel id = <$continueWatchingChannelId>, removing it")

            context.contentResolver.delete(
                TvContract.buildChannelUri(continueWatchingChannelId),
                null,
                null
            )

            // The id is cleared after the delete, so the next call finds nothing and does no work.
            preferenceFactory
                .artePreferences
                .removeValue("tv.continueWatchingChannelId")

            /**
             * Cancel indexing worker.
             */
            val workManager = try {
                // If getInstance throws IllegalStateException, the error is logged and reported
                // and only the cancellation is skipped. The channel delete and the preference
                // removal above have already happened.
                WorkManagerImpl.getInstance(context)
            } catch (exception: IllegalStateException) {
                AppLog.error(exception, "cancelWorkerByTag: problem starting the WorkManager")
                CrashHandler.log(exception)
                null
            }
            workManager?.cancelAllWorkByTag("tv.continueWatchingChannelId")
        }
    }

    /**
     * Deletes the highlights and concert channels recorded under the old keys and cancels their
     * recurring indexing work. It then marks the migration as done.
     */
    fun deleteLegacyChannels(
        context: Context,
        preferenceFactory: PreferenceFactory
    ) {
        val highlightsChannelId =
            preferenceFactory.artePreferences.getLong("tv.highlightsChannelId")
        // A zero id means no legacy channel was stored under this key, so no delete is attempted.
        if (highlightsChannelId != 0L) {
            context.contentResolver.delete(
                TvContract.buildChannelUri(highlightsChannelId),
                null,
                null
            )
        }

        val concertsChannelId =
            preferenceFactory.artePreferences.getLong("tv.concertChannelId")
        if (concertsChannelId != 0L) {
            context.contentResolver.delete(
                TvContract.buildChannelUri(concertsChannelId),
                null, null
            )
        }

        // The same WorkManager guard as above applies here. When it fails, both legacy tags stay
        // scheduled, but the migration flag below is still set.
        val workManager = try {
            WorkManagerImpl.getInstance(context)
        } catch (exception: IllegalStateException) {
            AppLog.error(
                exception, "scheduleFirstAndRecurrentIndexingWork: problem starting the WorkManager"
            )
            CrashHandler.log(exception)
            null
        }

        workManager?.cancelAllWorkByTag("ChannelIndexingUtil.recurringIndexingHighlights")
        workManager?.cancelAllWorkByTag("ChannelIndexingUtil.recurringIndexingConcerts")

        preferenceFactory.artePreferences.putBoolean("tv.wereChannelsMigrated", true)
    }

    /**
     * Updates the names of the existing Arte preview channels to the given locale.
     */
    fun updateChannelOnLanguageChange(context: Context, locale: String, preferenceFactory: PreferenceFactory) {
        // Preview channels and PreviewChannelHelper need API 26 (O), so older devices return
        // without renaming anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            launch {
                // get existing channels
                val channels = try {
                    // A failed channel query becomes an empty list, which makes the loop below a
                    // no-op.
                    PreviewChannelHelper(context).allChannels
                } catch (ex: Exception) {
                    emptyList<PreviewChannel>()
                }

                // get models for channels
                val previewChannels = ArteChannel.values()
                val prefs = preferenceFactory.artePreferences
                // Maps each stored platform id to its ArteChannel. Platform channels whose id
                // matches no stored preference get no model and are left untouched.
                val channelToChannelModelMapping =
                    previewChannels.associateBy { prefs.getLong(it.preferenceKey) }

                // update channel name
                channels.forEach { channel ->
                    val channelModel = channelToChannelModelMapping[channel.id]
                    channelModel?.let {
                        val configuration = Configuration(context.resources.configuration)
                        // The locale string is passed whole to Locale(String), so for example "fr"
                        // yields the French displayNameRes string from a configuration context.
                        // The app's own configuration is not changed.
                        configuration.setLocale(Locale(locale))
                        val localizedName = context.createConfigurationContext(configuration)
                            .resources
                            .getString(channelModel.displayNameRes)

                        // The builder starts from the existing channel, so only the name and the
                        // emptied description differ in the update.
                        val previewChannel = PreviewChannel.Builder(channel)
                            .setDisplayName(localizedName)
                            .setDescription("")
                            .build()

                        // remove the programs of the channel and schedule their reindexing
                        TvContractCompat.buildPreviewProgramsUriForChannel(channel.id)?.let { programsUri ->
                            context.contentResolver.delete(programsUri, null, null)
                        }
                        // Old programs were deleted just above, so indexing is scheduled to refill
                        // the channel before it is updated.
                        ChannelIndexingUtil.scheduleIndexing(context, channelModel)

                        PreviewChannelHelper(context).updatePreviewChannel(channel.id, previewChannel)
                    }
                }
            }
        }
    }

    /**
     * Adds the given ArteChannel as a preview channel unless one with the same localised display
     * name already exists. It then stores the logo and id and schedules indexing.
     */
    fun addChannel(context: Context, preferenceFactory: PreferenceFactory, channel: ArteChannel) {
        val displayName = context.getString(channel.displayNameRes)

        // The when has no else branch, so adding a new ArteChannel constant will fail compilation
        // here until it gets a deep-link URI.
        val intentUri = when (channel) {
            ArteChannel.HIGHLIGHTS -> Uri.parse("mediaapp://display/highlights")
            ArteChannel.LIVE -> Uri.parse("mediaapp://live")
        }

        launch {
            /**
             * Check if one of the Arte channels already exists.
             */
            var channelId = asyncAwait {
                val existingChannels = try {
                    PreviewChannelHelper(context).allChannels
                } catch (ex: Exception) {
                    emptyList<PreviewChannel>()
                }

                // -1 marks "not found". The match is by display name in the current locale, so an
                // existing channel is reused rather than inserted twice.
                existingChannels.firstOrNull { it.displayName == displayName }?.id ?: -1L
            }

            if (channelId == -1L) {
                val channelData = Channel.Builder()
                    .setType(TvContractCompat.Channels.TYPE_PREVIEW)
                    .setDisplayName(displayName)
                    .setDescription("")
                    .setAppLinkIntentUri(intentUri)
                    .build()

                /**
                 * Insert preview channel parameter to the platform and pass its ID to the channel
                 * preference store to be associated with Arte channel title
                 */
                val insertedChannel = runCatching {
                    // The insert returns the new row's Uri. A failure is only logged, leaving
                    // channelId at -1.
                    context.contentResolver.insert(
                        TvContractCompat.Channels.CONTENT_URI,
                        channelData.toContentValues()
                    )
                }.onFailure {
                    AppLog.warn(it, "Channel URI was not recognized by the system")
                }.getOrNull()

                if (insertedChannel != null) {
                    // parseId reads the trailing numeric path segment of the inserted Uri as the
                    // new channel id.
                    channelId = ContentUris.parseId(insertedChannel)

                    // ask the system to show the highlights channel on the home screen
                    if (channel == ArteChannel.HIGHLIGHTS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Only the highlights channel is asked to be made browsable on the home
                        // screen.
                        TvContract.requestChannelBrowsable(context, channelId)
                    }
                }
            }

            // This runs for both reused and new channels. For a reused channel, the logo, stored
            // id and indexing are refreshed again.
            if (channelId != -1L) {
                if (channel == ArteChannel.HIGHLIGHTS) {
                    val arteLogo = loadLogoBitmap(context, R.drawable.arte_preview_logo_land_white)
                    ChannelLogoUtils.storeChannelLogo(context, channelId, arteLogo)
                } else {
                    val arteLogo = loadLogoBitmap(context, R.drawable.arte_preview_logo_square_black)
                    ChannelLogoUtils.storeChannelLogo(context, channelId, arteLogo)
                }

                // The stored id is what updateChannelOnLanguageChange later reads with
                // getLong(preferenceKey) to find this channel.
                preferenceFactory.artePreferences.putLong(channelId, channel.preferenceKey)

                ChannelIndexingUtil.scheduleIndexing(context, channel)
            }
        }
    }

    /**
     * Synchronized on the object, so concurrent setup calls run their branch choices one after
     * another.
     */
    @Synchronized
    fun setupPreviewChannels(context: Context, preferenceFactory: PreferenceFactory) {
        removeContinueWatchingChannel(context, preferenceFactory)

        // Migration runs only when channels were added before but never migrated. For example,
        // tv.wereChannelsAdded=true and tv.wereChannelsMigrated=false take this branch.
        if (!preferenceFactory.artePreferences.sharedPreferences.getBoolean("tv.wereChannelsMigrated", false) &&
            preferenceFactory.artePreferences.sharedPreferences.getBoolean("tv.wereChannelsAdded", false)
        ) {
            AppLog.info("Migrating preview channels")
            deleteLegacyChannels(context, preferenceFactory)
            ArteChannel.values().forEach { channel ->
                addChannel(context, preferenceFactory, channel)
            }
            preferenceFactory.artePreferences.putBoolean("tv.wereChannelsMigrated", true)
        } else if (!preferenceFactory.artePreferences.sharedPreferences.getBoolean("tv.wereChannelsAdded", false)) {
            // With no channels added yet, both flags are set after adding, so later calls take the
            // last branch.
            AppLog.info("No preview channels exist yet, starting setup")
            ArteChannel.values().forEach { channel ->
                addChannel(context, preferenceFactory, channel)
            }

            preferenceFactory
                .artePreferences
                .putBoolean("tv.wereChannelsAdded", true)
            preferenceFactory
                .artePreferences
                .putBoolean("tv.wereChannelsMigrated", true)
        } else {
            // Channels exist and are migrated here, so only indexing work is rescheduled for each
            // ArteChannel.
            AppLog.info("Preview channels already exist, setting up workers")
            ArteChannel.values().forEach { channel ->
                ChannelIndexingUtil.scheduleIndexing(context, channel)
            }
        }
    }
}
