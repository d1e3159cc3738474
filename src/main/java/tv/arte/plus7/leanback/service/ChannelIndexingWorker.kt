/*
 * Refreshes the preview programs of one Android TV home-screen channel. The worker takes its
 * repository, preferences and video blocker from the app's injector. The KEY_IS_DEFAULT input flag
 * picks the stored channel id. It deletes that channel's existing preview programs, fetches zone
 * data, and inserts one preview program per usable element of highlight-type zones. A successful
 * fetch records that channels were added. A failed fetch or any exception inside the try ends in
 * failure, and the channel cursor is closed on every path out of the try.
 */
package tv.arte.plus7.leanback.service

import android.content.Context
import android.database.Cursor
import android.media.tv.TvContract
import android.net.Uri

import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import injection.TvComponent
import injection.TvInjector

import java.util.Objects

import tv.arte.plus7.api.emac.EmacModelEnums.CODE
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.navigation.NavigationPath
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker

class ChannelIndexingWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Assigned at the start of doWork from the injected component; reading one before that throws,
     * since they are lateinit.
     */
    lateinit var emacRepository: EmacRepository
    lateinit var preferenceFactory: PreferenceFactory
    lateinit var videoBlocker: VideoBlocker

    override suspend fun doWork(): Result
    {
        // The casts require the application context to be a TvInjector returning a TvComponent; a
        // failed cast occurs before the try, so it propagates out of doWork.
        val component = (applicationContext as TvInjector).tvComponent() as TvComponent

        emacRepository = Objects.requireNonNull(
            component.appComponent.exposeEmacV3Producer(),
            "Cannot return null from a non-@Nullable component method"
        )
        preferenceFactory = Objects.requireNonNull(
            component.appComponent.exposePreferenceFactory(),
            "Cannot return null from a non-@Nullable component method"
        )
        videoBlocker = Objects.requireNonNull(
            component.appComponent.exposeVideoBlocker(),
            "Cannot return null from a non-@Nullable component method"
        )

        // A missing flag counts as false, which selects the concert channel id.
        val isDefault = inputData.getBoolean("KEY_IS_DEFAULT", false)
        val channelId = if (isDefault) preferenceFactory.tvPreferences.store.getLong("tv.highlightsChannelId")
        else preferenceFactory.tvPreferences.store.getLong("tv.concertChannelId")

        // Channel has not been created yet
        if (channelId == 0L)
            // A stored id of 0 is taken to mean no channel yet, so the run succeeds without
            // touching the provider.
            return Result.Success()

        // Stays Success if the cursor is null or empty, so a channel missing from the provider
        // ends the run as success without any fetch.
        var workerResult : Result = Result.Success()

        // Receive channel from TvContract
        val cursor: Cursor? =
            applicationContext.contentResolver.query(TvContract.buildChannelUri(channelId), null, null, null, null)
        try {
            // Only the first row is read; the query addresses a single channel by id.
            if (cursor != null && cursor.moveToNext()) {
                // Remove previous programs so we always have the latest recommendations
                val current = Channel.fromCursor(cursor)
                val uri = TvContractCompat.buildPreviewProgramsUriForChannel(current.id)
                // The delete happens before the fetch, so a failed fetch leaves the channel
                // without preview programs until a later run succeeds.
                appContext.contentResolver.delete(uri, null, null)

                // The default channel fetches HOME with the video blocker's restriction code; the
                // other fetches ARS without one.
                val request = if (isDefault) {
                    emacRepository.fetchWithDefaults("HOME", videoBlocker.restrictionCode)
                } else {
                    emacRepository.fetchWithDefaults("ARS")
                }

                // The first lambda handles the fetched root and the second the failure case; the
                // empty strings they return are discarded.
                request.fold({ root ->
                    root.emacV3Zones.forEach { model ->
                        when (model.code?.codeEnum)
                        {
                            // Only these three zone codes yield programs; zones with any other
                            // code or a null code are skipped.
                            CODE.HOME_HIGHLIGHTS,
                            CODE.HOME_PLAYLIST,
                            CODE.SUBCATEGORY_HIGHLIGHT ->
                            {
                                // map is used only for its side effect; the resulting list is
                                // discarded.
                                model.dataElements.map { element ->

                                    val imageUri = Uri.parse(element.imageUrl)
                                    val targetUrl = if (RequestParamValues.Kind.isCollectionTv(element.kindEnum)) {
                                        "arte://${NavigationPath.COLLECTION.path}/${element.emacProgramId}"
                                    } else if (RequestParamValues.Kind.isVideo(element.kindEnum)) {
                                        "arte://${NavigationPath.DETAILS.path}/${element.emacProgramId}"
                                    }
                                    else {
                                        null
                                    }

                                    val targetUri = targetUrl?.let { Uri.parse(it) }

                                    // Create a builder for a program, add necessary information and
                                    // generate a new instance which is added to the contentResolver
                                    if (imageUri != null && targetUri != null) {
                                        // Only elements with both an image URI and a target URI
                                        // become programs.
                                        val builder = PreviewProgram.Builder()
                                        builder.setChannelId(channelId)
                                        builder.setType(4)
                                        builder.setTitle(element.teaserTitle)

                                        builder.setDescription(element.teaserShortDescription)

                                        // set the image shown for the program
                                        builder.setPosterArtUri(imageUri)
                                        builder.setIntentUri(targetUri)
                                        // Stores the element's program id as the row's internal
                                        // provider id.
                                        builder.setInternalProviderId(element.emacProgramId)

                                        val program = builder.build()

                                        // Each qualifying element is inserted as its own row, so a
                                        // zone with three usable elements adds three programs.
                                        applicationContext.contentResolver.insert(
                                            TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues()
                                        )
                                    }

                                }
                            }
                            else -> {}
                        }
                    }
                    // Remember that the channels were added
                    preferenceFactory.tvPreferences.store.putBoolean("tv.wereChannelsAdded", true)
                    // Written after the loop, so the flag is set even if no zone produced a
                    // program.
                    workerResult = Result.Success()
                    ""
                }, {
                    workerResult = Result.Failure()
                    ""
                })
            }
            return workerResult
        } catch (e: Exception) {
            // Any exception thrown inside the try, from the query result handling, the delete, the
            // fetch or an insert, becomes Failure.
            return Result.Failure()
        } finally {
            // Runs on every exit from the try, including both returns.
            cursor?.close()
        }
    }
}
