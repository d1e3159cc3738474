/*
 * Zero-argument function that builds a new GenericPagingSource on every invoke, with integer keys
 * starting at 1 and pages loaded through a lambda bound to the stored view model.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import paging.ItemKeyProvider;
import paging.NextKeyProvider;
import paging.PreviousKeyProvider;

import tv.arte.plus7.core.ui.pagination.GenericPagingSource;

/** Creates a new paging source starting at key 1. */
public final class ClipPagerFactory implements kotlin.jvm.functions.Function0 {
    public final MyArteGridViewModel viewModel;

    public ClipPagerFactory(MyArteGridViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The load lambda gets null first and the view model second; the three key providers all
        // receive the constant 1.
        return new GenericPagingSource<>(1, new MyArteGridViewModel$getPagerFlow$2$1(null, viewModel),
                new NextKeyProvider(1), new PreviousKeyProvider(1), new ItemKeyProvider(1));
    }
}
