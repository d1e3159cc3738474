/*
 * Loads live-playback content and pushes it to a LiveView. onContentChanged picks between a full
 * live fetch and a content-only fetch for one program, and both paths end in handleIllicoResult or
 * handleFailure. handleIllicoResult runs on the io dispatcher and walks the root's zones. It shows
 * the program, updates the teaser row and collects the remaining zones, switching to the main
 * dispatcher for each view call. emacRoot and teasers keep the last state shown, so a repeated
 * response changes nothing on screen.
 */
package tv.arte.plus7.mobile.presentation.playback.live

import apiresult.ApiError
import apiresult.ApiResult
import kotlinx.coroutines.withContext
import ld.i0_2
import liveview.LiveView
import app.teaser.mapping.TeaserMapper
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.emac.EmacV3ZoneModel
import tv.arte.plus7.mobile.presentation.playback.PlaybackPresenter
import tv.arte.plus7.service.api.ResponseCallback.ErrorResponse
import tv.arte.plus7.viewmodel.TeaserInterface
import zonemodel.toEmacZone
import zones.EmacZoneFactory

class LivePresenter : PlaybackPresenter<LiveView>() {

    /**
     * Root from the last full live load, compared against each new root so an equal response is
     * skipped.
     */
    var emacRoot: EmacV3Root? = null

    /**
     * Set only by full loads, never by content-only program fetches.
     */
    var currentProgramId: String? = null
    /**
     * Last teaser list handed to the view, used to detect whether the playnext row needs
     * rebuilding.
     */
    var teasers: List<TeaserInterface>? = null

    /**
     * A null programId reports a 404. "LIVE" triggers a full reload with the blocker's live query.
     * Any other id refreshes only the program content, so zones and teasers stay as they are.
     */
    override fun onContentChanged(programId: String?, isBackgroundReloading: Boolean) {
        val canceler = when {
            programId == null -> null
            programId != "LIVE" -> {
                programSent = false
                // Result is passed with onlyContent true, so emacRoot, currentProgramId and
                // teasers keep their values.
                coroutineScope().launch(
                    action = {
                        withContext(i0_2.b) {
                            emacProducer.fetch(programId)
                        }.onResult(
                            onSuccess = { handleIllicoResult(it, true) },
                            onFailure = { handleFailure(it, false) },
                        )
                    },
                    exceptionHandler = { handleFailure(ApiError.Unknown, false) },
                )
            }
            else -> {
                programSent = false
                // Clearing the cached root forces handleIllicoResult to redraw even if the
                // response equals the last one. Background reloads keep it so unchanged data is
                // skipped.
                if (!isBackgroundReloading) emacRoot = null
                coroutineScope().launch(
                    action = {
                        val result = withContext(i0_2.b) {
                            emacProducer.fetch("LIVE", videoBlocker.liveQuery)
                        }
                        when (result) {
                            is ApiResult.Success -> handleIllicoResult(result.value, false)
                            is ApiResult.Failure -> handleFailure(result.error, isBackgroundReloading)
                        }
                    },
                    exceptionHandler = { handleFailure(ApiError.Unknown, isBackgroundReloading) },
                )
            }
        }
        // A null programId yields a null canceler, which leads to the error shown here.
        if (canceler == null) {
            view.showError(ErrorResponse.NOT_FOUND_404, "Empty programId")
        }
    }

    fun handleFailure(failure: ApiError, isBackgroundReloading: Boolean) {
        // Failures during background reloads are dropped so the content already on screen stays
        // visible.
        if (isBackgroundReloading) return
        when (failure) {
            is ApiError.HttpError -> showError(ErrorResponse.fromCode(failure.code))
            is ApiError.NetworkError -> showError(ErrorResponse.NETWORK_UNAVAILABLE)
            else -> showApiError(ApiError.toErrorResult(failure))
        }
    }

    /**
     * With onlyContent false, the cache is updated and the full layout is rebuilt. With it true,
     * only the program zone is shown.
     */
    suspend fun handleIllicoResult(root: EmacV3Root, onlyContent: Boolean): Unit =
        withContext(dispatcherProvider.io) {
            // do not handle an equal root, nothing has changed...
            if (!onlyContent) {
                if (emacRoot == root) return@withContext
                emacRoot = root
                withContext(dispatcherProvider.main) {
                    view.setLoadingVisible(false)
                    view.refreshContent()
                }
            }

            val zoneModels = mutableListOf<EmacV3ZoneModel>()
            var liveProgramId: String? = null
            for (zone in root.getEmacV3Zones()) {
                // Zones are handled in order. liveProgramId is known only after a PROGRAM_CONTENT
                // zone has been visited, so a teaser zone placed earlier searches with null.
                if (zone.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT &&
                    zone.dataElements.isNotEmpty()
                ) {
                    (zone.dataElements.first() as? EmacV3Program)?.apply {
                        liveProgramId = programId

                        if (!onlyContent) {
                            currentProgramId = programId
                        }
                        // The favourite state is read off the main thread; its pair is unpacked
                        // into showProgram's two flags.
                        val provisioned = getFavouriteState(this)
                        withContext(dispatcherProvider.main) {
                            showProgram(this@apply, provisioned.first, provisioned.second, false, false)
                            if (!onlyContent) {
                                view.setLiveProgramId(liveProgramId)
                            }
                        }
                    }
                } else if (
                    (zone.code?.codeEnum == EmacModelEnums.CODE.LIVE_ILLICO) ||
                    zone.displayOptions?.itemTemplate == EmacV3ItemTemplate.PLAYNEXT
                ) {
                    if (!onlyContent && zone.dataElements.isNotEmpty()) {
                        // parse teasers
                        TeaserMapper.mapTeasers(zone.dataElements, videoBlocker, preferenceFactory.preferences().teaserSetting(), deviceInfo.id)
                            .takeIf { it.isNotEmpty() }
                            ?.let { teaserInterfaces: List<TeaserInterface> ->
                                // check if teasers changed
                                var teasersChanged = true
                                // The lists count as unchanged only when sizes match and
                                // programIds match index by index. For example, stored [A,B]
                                // against new [A,C] differs at index 1, and [A,B] against [A,B,C]
                                // differs in size.
                                teasers?.let { currentTeasers ->
                                    if (currentTeasers.size == teaserInterfaces.size) {
                                        teasersChanged = false
                                        currentTeasers.indices.forEach { index ->
                                            if (currentTeasers[index].programId != teaserInterfaces[index].programId) {
                                                teasersChanged = true
                                                return@forEach
                                            }
                                        }
                                    }
                                }
                                if (teasersChanged) {
                                    teasers = teaserInterfaces
                                    // A missing zone title becomes an empty string.
                                    val title = zone.title ?: ""
                                    val emacZone = EmacZoneFactory.createZone(
                                        teaserInterfaces.toList(),
                                        title,
                                        R.color.c01white,
                                        R.color.prim_main_divider,
                                        R.drawable.ic_chevron_right_grey,
                                    )
                                    // try to find live teaser
                                    val index = emacZone.ralsaNo?.indexOfFirst {
                                        // With no matching teaser, indexOfFirst gives -1, and a
                                        // null ralsaNo also falls back to -1.
                                        it.programId == liveProgramId
                                    } ?: -1
                                    withContext(dispatcherProvider.main) {
                                        view.updateZone(emacZone, index)
                                    }
                                } else {
                                    // If the teasers are unchanged, only the highlighted live
                                    // program is refreshed, without rebuilding the zone.
                                    withContext(dispatcherProvider.main) {
                                        view.setLiveProgramId(liveProgramId)
                                    }
                                }
                            }
                    }
                } else {
                    if (!onlyContent) {
                        // Only non-empty zones from full loads are kept. On content-only loads the
                        // list stays empty, so showZones receives an empty list.
                        zone.takeIf { it.dataElements.isNotEmpty() }?.let { zoneModels.add(it) }
                    }
                }
            }

            // Zones whose config converts to null are dropped before display.
            zoneModels.mapNotNull { model ->
                buildZoneConfig(model).toEmacZone()
            }.toMutableList().also {
                withContext(dispatcherProvider.main) {
                    view.showZones(it)
                    // Called here with its default argument, after the loading indicator was
                    // hidden earlier in full loads.
                    view.setLoadingVisible()
                }
            }
        }
}
