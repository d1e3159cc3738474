/*
 * Builds a paged container from a teaser container response, copying its page counts and mapping
 * the teasers through the repository with no callback, unlike the variant that passes
 * updateFavourites.
 */
package tv.arte.plus7.core.data.repository.myarte;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import tracking.ZoneTrackingData;

import app.program.PagedContainer;

import tv.arte.plus7.core.model.sso.SSOTeaserContainer;

public final class PagedFavouritesNoFilterCallback implements Function1 {

    public final int page;
    public final ZoneTrackingData pagingParams;
    public final MyArteRepository repository;

    public PagedFavouritesNoFilterCallback(int page, ZoneTrackingData pagingParams, MyArteRepository repository) {
        this.repository = repository;
        this.pagingParams = pagingParams;
        this.page = page;
    }

    @Override
    public final Object invoke(Object data) {
        SSOTeaserContainer it = (SSOTeaserContainer) data;
        int currentPage = it.getCurrentPage();
        int totalPages = it.getTotalPages();
        // The stored page, not the response's current page, is given to mapTeasers as its last
        // argument.
        ArrayList items = repository.mapTeasers(it, null, pagingParams, page);
        return new PagedContainer(currentPage, totalPages, items);
    }

}
