/*
 * Builds SessionConfigurationFilterProcessor objects from one provider of its nested
 * FilterProcessorOptions type. get resolves the options and passes them to newInstance, which
 * calls the processor constructor; newInstance also accepts options directly.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionConfigurationFilterProcessor_Factory implements Factory<SessionConfigurationFilterProcessor> {
    private final Provider<SessionConfigurationFilterProcessor.FilterProcessorOptions> filterOptionsProvider;

    public SessionConfigurationFilterProcessor_Factory(Provider<SessionConfigurationFilterProcessor.FilterProcessorOptions> filterOptionsProvider) {
        this.filterOptionsProvider = filterOptionsProvider;
    }

    public static SessionConfigurationFilterProcessor_Factory create(Provider<SessionConfigurationFilterProcessor.FilterProcessorOptions> filterOptionsProvider) {
        return new SessionConfigurationFilterProcessor_Factory(filterOptionsProvider);
    }

    public static SessionConfigurationFilterProcessor newInstance(SessionConfigurationFilterProcessor.FilterProcessorOptions filterOptions) {
        return new SessionConfigurationFilterProcessor(filterOptions);
    }

    @Override
    public SessionConfigurationFilterProcessor get() {
        // Options are read anew on every call, so each processor is built with whatever the
        // provider returns at that moment.
        return newInstance(this.filterOptionsProvider.get());
    }
}
