package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import a8.a_2;

public final class SessionConfigurationFilterProcessor_Factory implements a_2<SessionConfigurationFilterProcessor> {
    private final a_2<SessionConfigurationFilterProcessor.FilterProcessorOptions> filterOptionsProvider;

    public SessionConfigurationFilterProcessor_Factory(a_2<SessionConfigurationFilterProcessor.FilterProcessorOptions> filterOptionsProvider) {
        this.filterOptionsProvider = filterOptionsProvider;
    }

    public static SessionConfigurationFilterProcessor_Factory create(a_2<SessionConfigurationFilterProcessor.FilterProcessorOptions> filterOptionsProvider) {
        return new SessionConfigurationFilterProcessor_Factory(filterOptionsProvider);
    }

    public static SessionConfigurationFilterProcessor newInstance(SessionConfigurationFilterProcessor.FilterProcessorOptions filterOptions) {
        return new SessionConfigurationFilterProcessor(filterOptions);
    }

    @Override
    public SessionConfigurationFilterProcessor get() {
        // The options are fetched again on each get() and wrapped in a new processor. The same
        // options object is reused only if the source hands it back again.
        return newInstance(this.filterOptionsProvider.get());
    }
}
