/*
 * Turns a list of mapped teasers into the result of androidx.lifecycle.g_2.a, run on the
 * repository's default dispatcher with the stored refresh flag, the repository and the list.
 */
package tv.arte.plus7.core.data.repository.myarte;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DownloadsCallback implements Function1 {

    public final MyArteRepository repository;
    public final boolean forceRefresh;

    public DownloadsCallback(MyArteRepository repository, boolean forceRefresh) {
        this.repository = repository;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object invoke(Object data) {
        // The argument must be a List; any other type throws ClassCastException.
        List mappedTeasers = (List) data;
        return androidx.lifecycle.g_2.a(repository.dispatcherProvider.getDefaultDispatcher(), new MyArteRepository$getDownloads$1$result$1$1(repository, forceRefresh, mappedTeasers, null), 2);
    }
}
