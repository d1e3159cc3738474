/*
 * Runs a detail-page load as states emitted into a flow collector: Loading first, then one Loaded
 * holding either the fetch result's error or the mapped detail data. On success it picks the main
 * element, publishes it to the viewmodel, builds zone models and sends stats, all on the IO
 * dispatcher.
 */
package tv.arte.plus7.compose.detail.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.AppLog
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.result.mapSuccess
import tv.arte.plus7.core.ui.home.HomeZone
import tv.arte.plus7.leanback.presentation.home.ZonePresentationModel
import uistate.EmacDetailState

class LoadFlowAction(private val viewModel: ProgramDetailBaseViewModel) {
    suspend operator fun invoke(collector: FlowCollector<EmacDetailState>) {
        // Loading is emitted before the suspending fetch, so collectors can show progress while
        // the request runs.
        collector.emit(EmacDetailState.Loading)
        val result = viewModel.fetchProgram()
        // An error is only logged here; the same result is still passed into Loaded below.
        if (result is Result2.Error) {
            AppLog.logger.error(
                ResultError.ApiErrorMapper.map(result.failure),
                "Failed to load"
            )
        }
        collector.emit(
            EmacDetailState.Loaded(result
                .mapSuccess {
                    withContext(viewModel.dispatchers.io()) {
                        val mainZone =
                            it.zones.find { zone -> viewModel.isContentZone(zone) }
                        val mainElement = mainZone?.content?.data?.getOrNull(0)
                        // A response with no content zone, or whose content zone has no first data
                        // item, becomes a NoContent error instead of a partial page.
                        if (mainZone == null || mainElement == null) {
                            return@withContext Result2.Error(Failure.NoContent)
                        } else viewModel.elementState.value = mainElement

                        // Zones with a single-content template are dropped. The index given to
                        // createModel is the position in the full list, so if zone 1 is dropped,
                        // the kept zones carry indices 0 and 2.
                        val zones = it.zones.mapIndexed { index, zone ->
                            zone.takeIf { zone.displayOptions?.template?.isSingleContent() != true }
                                ?.let {
                                    HomeZone.createModel(
                                        ZonePresentationModel(
                                            zone = zone,
                                            settings = viewModel.settings.appSettings,
                                            preferredLanguage = viewModel.languages.current().requestLanguage(),
                                            videoBlocker = viewModel.videoBlocker,
                                        ),
                                        index
                                    )
                                }
                        }.mapNotNull { zone -> zone }

                        // Stats are sent only after a main element was found, so NoContent
                        // responses send none.
                        it.stats?.let { stats -> viewModel.repositories.statsRepository.sendStats(stats) }

                        return@withContext Result2.Success(
                            ProgramDetailBaseViewModel.DetailData(
                                element = mainElement,
                                zones = zones
                            )
                        )
                    }
                }
            ))
    }
}
