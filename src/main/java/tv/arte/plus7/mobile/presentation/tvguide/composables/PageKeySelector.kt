package tv.arte.plus7.mobile.presentation.tvguide.composables

import tvguide.TvGuidePageMobile

// Uses the page's date string as the stable key of its row item.
class PageKeySelector : (Int, TvGuidePageMobile) -> Any {
    /**
     * The index is ignored, so date strings must be unique.
     */
    override fun invoke(index: Int, page: TvGuidePageMobile): Any {
        return page.arteDateString
    }
}
