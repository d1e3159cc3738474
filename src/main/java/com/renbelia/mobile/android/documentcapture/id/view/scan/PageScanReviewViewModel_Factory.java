/*
 * Supplies PageScanReviewViewModel instances to the Dagger graph. The stored SessionStatus and
 * ErrorToSessionStatusTypeMapper providers are read on every get(), and newInstance passes the two
 * results in that order to the view model constructor. Each call yields a new view model, which
 * may share its dependencies with earlier ones depending on the providers.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import dagger.internal.Provider;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;

public final class PageScanReviewViewModel_Factory implements Factory {
    public final Provider sessionStatusProvider;
    public final Provider errorMapperProvider;

    @Override
    public PageScanReviewViewModel get() {
        // Casts are unchecked against the raw fields, so a wrongly typed binding throws
        // ClassCastException here.
        return newInstance((SessionStatus) sessionStatusProvider.get(),
                (ErrorToSessionStatusTypeMapper) errorMapperProvider.get());
    }

    public PageScanReviewViewModel_Factory(Provider<SessionStatus> sessionStatusProvider,
            Provider<ErrorToSessionStatusTypeMapper> errorMapperProvider) {
        this.sessionStatusProvider = sessionStatusProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static PageScanReviewViewModel_Factory create(Provider<SessionStatus> sessionStatusProvider,
            Provider<ErrorToSessionStatusTypeMapper> errorMapperProvider) {
        return new PageScanReviewViewModel_Factory(sessionStatusProvider, errorMapperProvider);
    }

    public static PageScanReviewViewModel newInstance(SessionStatus sessionStatus,
            ErrorToSessionStatusTypeMapper errorMapper) {
        return new PageScanReviewViewModel(sessionStatus, errorMapper);
    }
}
