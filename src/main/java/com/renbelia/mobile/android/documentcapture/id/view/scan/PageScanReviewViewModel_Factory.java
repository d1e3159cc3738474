package com.renbelia.mobile.android.documentcapture.id.view.scan;

import a8.a_2;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;

/**
 * Builds a PageScanReviewViewModel from a session status and an error mapper. Each get() creates a
 * new view model.
 */
public final class PageScanReviewViewModel_Factory implements a_2 {
    public final a_2 sessionStatusProvider;
    public final a_2 errorMapperProvider;

    @Override
    public PageScanReviewViewModel get() {
        // Both sources are read at the moment of this call, not at construction. A view model
        // therefore gets whatever SessionStatus the source returns then. A source of the wrong
        // type throws ClassCastException here.
        return newInstance((SessionStatus) sessionStatusProvider.get(),
                (ErrorToSessionStatusTypeMapper) errorMapperProvider.get());
    }

    public PageScanReviewViewModel_Factory(a_2<SessionStatus> sessionStatusProvider,
            a_2<ErrorToSessionStatusTypeMapper> errorMapperProvider) {
        this.sessionStatusProvider = sessionStatusProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static PageScanReviewViewModel_Factory create(a_2<SessionStatus> sessionStatusProvider,
            a_2<ErrorToSessionStatusTypeMapper> errorMapperProvider) {
        return new PageScanReviewViewModel_Factory(sessionStatusProvider, errorMapperProvider);
    }

    public static PageScanReviewViewModel newInstance(SessionStatus sessionStatus,
            ErrorToSessionStatusTypeMapper errorMapper) {
        return new PageScanReviewViewModel(sessionStatus, errorMapper);
    }
}
