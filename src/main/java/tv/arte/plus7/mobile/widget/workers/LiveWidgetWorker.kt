/*
 * Fills the live widget with the program on air now and up to three programs that follow it in the
 * TV guide. loadData first checks a stored integer flag and returns success without loading when
 * the flag is not positive. Otherwise it fetches the "TV_GUIDE" streams and maps the guide listing
 * zone to teasers on the default dispatcher. It then finds the running program by server time and
 * stores a slice of the list starting at that program. A failed fetch goes to handleLoadFailure,
 * while a guide without a running program fails without calling it.
 */
package tv.arte.plus7.mobile.widget.workers

import androidx.work.ListenableWorker
import app.emac2.EmacTeaserMapper
import app.program.ProgramTeaser
import kotlin.math.min
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.playback.PlaybackUtils
import tv.arte.plus7.mobile.widget.WidgetSource

class LiveWidgetWorker(
    context: android.content.Context,
    parameters: androidx.work.WorkerParameters,
    private val emacRepository: emac.EmacDataFacade,
    private val serverTimeProvider: tv.arte.plus7.core.common.servertime.ServerTimeProvider,
    private val videoBlocker: tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker,
    preferenceFactory: tv.arte.plus7.core.preferences.PreferenceFactory,
    dispatcherProvider: tv.arte.plus7.core.common.coroutine.DispatcherProvider,
    videoPositionManager: tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager,
) : BaseWidgetWorker(context, parameters, preferenceFactory, dispatcherProvider, videoPositionManager) {

    override val source: WidgetSource
        get() = WidgetSource.LIVE

    override suspend fun loadData(): ListenableWorker.Result {
        // Only a stored value above zero enables the widget; zero or a negative value takes the
        // early return.
        val isWidgetEnabled =
            preferenceFactory.userPreferences.preferences.getInt(0, "widgets.KEY_LIVE_WIDGET") > 0

        if (!isWidgetEnabled) {
            // Success is returned without assigning teasers, so a disabled widget does not count
            // as a failed run.
            return ListenableWorker.Result.Success()
        }

        return emacRepository.fetchStreams("TV_GUIDE").let { result ->
            when (result) {
                is Result2.Success -> {
                    val programTeasers = buildTvGuideTeasers(result.data.zones)

                    // findGuideTeaser is evaluated inside the predicate, once per teaser checked,
                    // against the current server time. Every teaser is cast to ProgramTeaser, so a
                    // teaser of another type throws ClassCastException. If the lookup returns
                    // null, only a teaser whose programId is null can match.
                    val currentlyRunningProgramIndex = programTeasers.indexOfFirst {
                        (it as ProgramTeaser).programId == PlaybackUtils.findGuideTeaser(
                            result.data,
                            serverTimeProvider.currentMillis()
                        )?.programId
                    }

                    // Example: with 10 teasers and the running one at index 8, subList(8, min(12,
                    // 10)) keeps indices 8 and 9, so the list is shorter near the end of the
                    // guide.
                    if (currentlyRunningProgramIndex != -1) {
                        // the currently running program is marked as downloadable
                        (programTeasers[currentlyRunningProgramIndex] as ProgramTeaser).setDownloadable(true)
                        // keep the currently running program and up to three upcoming ones
                        this@LiveWidgetWorker.teasers = programTeasers.subList(
                            currentlyRunningProgramIndex,
                            min(
                                currentlyRunningProgramIndex + 4,
                                programTeasers.size
                            )
                        )
                        ListenableWorker.Result.Success()
                    } else {
                        // No teasers are assigned on this path, and handleLoadFailure is not
                        // called.
                        ListenableWorker.Result.Failure()
                    }
                }
                else -> {
                    handleLoadFailure(result)
                    ListenableWorker.Result.Failure()
                }
            }
        }
    }

    /**
     * Mapping runs on the default dispatcher. It uses only the TV_GUIDE_LISTING zone code with the
     * LISTING layout and the language read at call time.
     */
    private suspend fun buildTvGuideTeasers(zones: List<EmacZoneModel>) =
        withContext(dispatcherProvider.defaultDispatcher) {
            EmacTeaserMapper.mapZoneToTeasers(
                zones,
                videoBlocker,
                preferenceFactory.languagePreferences.getLanguage(),
                EmacModelEnums.CODE.TV_GUIDE_LISTING,
                false,
                TeaserLayoutType.LISTING,
                false,
            )
        }
}
