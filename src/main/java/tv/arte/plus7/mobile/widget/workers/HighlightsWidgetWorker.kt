/*
 * Loads the highlights widget's teasers from the "WIDGETS" stream set. loadData fetches the
 * streams, takes the first zone whose code equals WIDGET_HIGHLIGHTS, and maps its elements to
 * LANDSCAPE teasers. The mapping uses the user's current language and the VideoBlocker. The result
 * is stored in the inherited teasers property. A missing zone or missing content is logged and
 * reported as an exception, but the run still succeeds with an empty list. A failed fetch goes to
 * handleLoadFailure and fails the work.
 */
package tv.arte.plus7.mobile.widget.workers

import androidx.work.ListenableWorker
import app.emac2.EmacTeaserMapper
import logging.AppLogger
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.widget.WidgetSource

class HighlightsWidgetWorker(
    context: android.content.Context,
    parameters: androidx.work.WorkerParameters,
    private val emacRepository: emac.EmacDataFacade,
    private val videoBlocker: tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker,
    preferenceFactory: tv.arte.plus7.core.preferences.PreferenceFactory,
    dispatcherProvider: tv.arte.plus7.core.common.coroutine.DispatcherProvider,
    videoPositionManager: tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager,
) : BaseWidgetWorker(context, parameters, preferenceFactory, dispatcherProvider, videoPositionManager) {

    override val source: WidgetSource
        get() = WidgetSource.HIGHLIGHTS

    override suspend fun loadData(): ListenableWorker.Result {
        return when (val result = emacRepository.fetchStreams("WIDGETS")) {
            is Result2.Success -> {
                val zones = result.data.zones
                // The language is read once, after a successful fetch, and handed unchanged to the
                // mapper.
                val language = preferenceFactory.languagePreferences.getLanguage()
                val zoneCode = EmacModelEnums.CODE.WIDGET_HIGHLIGHTS
                // elements of the first zone matching the widget's zone code
                val data = zones.firstOrNull { it.code == zoneCode }?.content?.data
                // data is null both when no zone matches and when the matching zone has null
                // content or data, so all of these cases land in this branch.
                val teasers = if (data == null) {
                    val exception =
                        IllegalStateException("No zones found for requested widget with zone code $zoneCode")
                    AppLogger.logError(exception)
                    CrashHandler.reportException(exception)
                    // An empty list is stored instead of failing, so the widget is cleared and the
                    // worker still returns Success below.
                    emptyList()
                } else {
                    EmacTeaserMapper.mapElementsToTeasers(
                        960,
                        null,
                        null,
                        data,
                        videoBlocker,
                        language,
                        TeaserLayoutType.LANDSCAPE,
                        false,
                        false
                    )
                }
                // Assigned in both branches, so a successful fetch always replaces the previous
                // teasers.
                this.teasers = teasers
                ListenableWorker.Result.Success()
            }
            else -> {
                handleLoadFailure(result)
                ListenableWorker.Result.Failure()
            }
        }
    }
}
