/*
 * Zero-argument function building a new GenericPagingSource on each invoke, with string keys
 * starting at the empty string and grid-specific key providers.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import tv.arte.plus7.core.ui.pagination.GenericPagingSource;

/** Creates a new paging source starting at an empty key. */
public final class GridPagerFactory implements kotlin.jvm.functions.Function0 {
    public final MyArteGridViewModel viewModel;

    public GridPagerFactory(MyArteGridViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The load lambda gets null first and the view model second.
        return new GenericPagingSource<>("", new MyArteGridViewModel$getPagerFlow$1$1(null, viewModel),
                new GridNextKeyProvider(), new GridPreviousKeyProvider(), new GridItemKeyProvider(0));
    }
}
