/*
 * Builds a paged container from a teaser container response, copying its page counts and mapping
 * the teasers through the repository with a mapper function the caller supplies.
 */
package tv.arte.plus7.core.data.repository.myarte;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import tracking.ZoneTrackingData;

import app.program.PagedContainer;

import tv.arte.plus7.core.model.sso.SSOTeaserContainer;

public final class PagedTeasersCallback implements Function1 {

    public final ZoneTrackingData pagingParams;
    public final MyArteRepository repository;
    public final Function1 mapper;
    public final int pageSize;

    public PagedTeasersCallback(MyArteRepository repository, Function1 mapper, ZoneTrackingData pagingParams, int pageSize) {
        this.repository = repository;
        this.mapper = mapper;
        this.pagingParams = pagingParams;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object data) {
        SSOTeaserContainer it = (SSOTeaserContainer) data;
        int currentPage = it.getCurrentPage();
        int totalPages = it.getTotalPages();
        // Here the last mapTeasers argument is pageSize, whereas the other paged callbacks pass a
        // page number; the mapper is passed on as given, and the constructor does not check it for
        // null.
        ArrayList items = repository.mapTeasers(it, mapper, pagingParams, pageSize);
        return new PagedContainer(currentPage, totalPages, items);
    }

}
