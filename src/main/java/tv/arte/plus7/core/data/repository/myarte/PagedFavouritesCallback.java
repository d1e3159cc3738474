/*
 * Builds a paged container from a teaser container response, copying its current and total page
 * counts and the teasers the repository maps for the stored page.
 */
package tv.arte.plus7.core.data.repository.myarte;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import tracking.ZoneTrackingData;

import app.program.PagedContainer;

import tv.arte.plus7.core.model.sso.SSOTeaserContainer;

public final class PagedFavouritesCallback implements Function1 {

    public final int page;
    public final ZoneTrackingData pagingParams;
    public final MyArteRepository repository;

    public PagedFavouritesCallback(int page, ZoneTrackingData pagingParams, MyArteRepository repository) {
        this.repository = repository;
        this.pagingParams = pagingParams;
        this.page = page;
    }

    @Override
    public final Object invoke(Object data) {
        SSOTeaserContainer it = (SSOTeaserContainer) data;
        int currentPage = it.getCurrentPage();
        int totalPages = it.getTotalPages();
        // The function object is a reference to the repository's updateFavourites, taking one
        // SSOTeaserModel as its descriptor string shows; mapTeasers receives it along with the
        // tracking data and page.
        ArrayList items = repository.mapTeasers(it, new MyArteRepository$getPagedFavourites$2$1$1(1, repository, MyArteRepository.class, "updateFavourites", "updateFavourites(Ltv/arte/plus7/core/model/sso/SSOTeaserModel;)V", 0), pagingParams, page);
        return new PagedContainer(currentPage, totalPages, items);
    }

}
