/*
 * Brings stored offline downloads up to current metadata versions as a background WorkManager job.
 * The download manager lists programs with outdated stored data. For each one, every part below
 * its target version (EMAC data, video config, playlist) is fetched again from the network and
 * handed back to the manager to store. One flag starts true and is cleared by any failed fetch,
 * unexpected payload, rejected update or thrown exception. Success is reported, and the migration
 * preference switched off, only if the flag survives the whole run.
 */
package tv.arte.plus7.mobile.service.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import emac.EmacDataFacade
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerDataContainer
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.player.PlayerRemoteDataSource
import tv.arte.plus7.core.preferences.PreferenceFactory

class ArteDownloadMigrationWorker(
    context: Context,
    params: WorkerParameters,
    private val emacRepository: EmacDataFacade,
    @Suppress("UNUSED_PARAMETER") videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
    private val arteVideoDownloadManager: ArteVideoDownloadManager,
    private val playerRemoteDataSource: PlayerRemoteDataSource
) : CoroutineWorker(context, params) {

    /**
     * Starts true and is only ever set to false, so it ends true only if every migration step in
     * this run succeeded.
     */
    private var migrationPending = true
    override suspend fun doWork(): ListenableWorker.Result {

        // Called outside the try block, so an exception here escapes doWork instead of clearing
        // the flag.
        val programIds = arteVideoDownloadManager.getOutdatedEmacProgramIds()

        try {
            // A failed step does not stop the loop; later programs, and later parts of the same
            // program, are still migrated while the run as a whole is marked failed.
            programIds.forEach { programInfo ->
                val id = programInfo.programId
                // Maps the stored numeric language id to its request parameter, falling back to
                // the UNKNOWN entry's parameter when no Lang entry matches.
                val language = (RequestParamValues.Lang.entries.firstOrNull { it.languageId == programInfo.languageId } ?: RequestParamValues.Lang.UNKNOWN).requestParam

                // Refetched only below version 4; for example, a stored version of 3 is updated,
                // while 4 or higher is skipped.
                if (programInfo.emacRootVersion < "4".toInt()) {
                    when (val result = emacRepository.fetchPrograms(id, language)) {
                        is Result2.Success<*> -> {
                            // Unchecked cast: a success carrying anything other than an EmacRoot
                            // throws, and the catch below turns that into a failed run.
                            val emacData = result.data as EmacRoot
                            if (!arteVideoDownloadManager.updateEmacToNewVersion(id, programInfo.languageId.toString(), emacData)) {
                                migrationPending = false
                            }
                        }

                        else -> {
                            migrationPending = false
                        }
                    }


                }

                if (programInfo.videoConfigVersion < "1".toInt()) {
                    when (val result = playerRemoteDataSource.getVideoConfig(language, id, false)) {
                        is Result2.Success<*> -> {
                            // A success whose container holds another payload type counts as a
                            // failure rather than throwing.
                            if ((result.data as PlayerDataContainer).data is PlayerConfig) {
                                val playerConfig =
                                    ((result.data as PlayerDataContainer).data as PlayerConfig)

                                if (!arteVideoDownloadManager.updateVideoConfigToNewVersion(id, programInfo.languageId.toString(), playerConfig)) {
                                    migrationPending = false
                                }
                            } else migrationPending = false
                        }

                        else -> {
                            migrationPending = false
                        }
                    }


                }

                if (programInfo.videoPlaylistVersion < "1".toInt()) {
                    when (val result = playerRemoteDataSource.getPlaylistConfig(language, id, null)) {
                        is Result2.Success<*> -> {
                            if ((result.data as PlayerDataContainer).data is PlayerPlaylist) {
                                val playerPlaylist =
                                    ((result.data as PlayerDataContainer).data as PlayerPlaylist)

                                if (!arteVideoDownloadManager.updateVideoPlaylistToNewVersion(id, programInfo.languageId.toString(), playerPlaylist)) {
                                    migrationPending = false
                                }
                            } else migrationPending = false
                        }

                        else -> {
                            migrationPending = false
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Any exception skips all remaining programs and marks the run failed.
            migrationPending = false
        }

        // The preference is cleared only after a run in which no step failed.
        if(migrationPending) {
            // all migrations finished, therefore we don't have to start this worker again
            preferenceFactory.trackingPreferences.preferences.putBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", false)
            return ListenableWorker.Result.Success()
        }

        // A failure result leaves the preference unchanged, and WorkManager does not retry a
        // failed result on its own.
        return ListenableWorker.Result.Failure()
    }


}
