package tv.arte.plus7.leanback.presentation.player

import outcome.ApiError
import outcome.Outcome
import app.teaser.mapping.TeaserMapper
import tv.arte.plus7.api.emac.EmacV3ZoneModel

/**
 * Maps the data elements of a successfully fetched [EmacV3ZoneModel] page
 * to the teasers of the "play next" slider.
 */
private fun PlayerContainerPresenterTv.paginatePlayNextSlider1Teasers1(
    result: Outcome<ApiError, EmacV3ZoneModel>,
) =
    TeaserMapper.mapTeasers(
        (result as Outcome.Success<EmacV3ZoneModel>).value.dataElements,
        teaserConfig(),
        appSettings().teaserSettings().value(),
        false,
    )
