/*
 * Object factory that pulls an executor, entry store, scheduler and sync guard from its providers
 * and bundles them into a WorkerConfig.
 */
package app.sync;

import app.di.ObjectFactory;
import app.engage.EntryStore;
import app.guard.SyncGuard;
import app.provider.ValueProvider;
import app.scheduling.SchedulerSource;

import java.util.concurrent.Executor;

public final class WorkerConfigFactory implements ObjectFactory
{
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<EntryStore> storeProvider;
    public final SchedulerSource schedulerProvider;
    public final ValueProvider<SyncGuard> policyProvider;

    public WorkerConfigFactory(ValueProvider<Executor> executorProvider, ValueProvider<EntryStore> storeProvider, SchedulerSource schedulerProvider, ValueProvider<SyncGuard> policyProvider)
    {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public final Object get()
    {
        // Providers are queried again on every call, so each get returns a new WorkerConfig.
        Executor executor = executorProvider.get();
        EntryStore store = storeProvider.get();
        // SchedulerSource yields an untyped value that must implement JobScheduler2, or the cast
        // throws.
        JobScheduler2 scheduler = (JobScheduler2) schedulerProvider.get();
        SyncGuard policy = policyProvider.get();
        return new WorkerConfig(executor, store, scheduler, policy);
    }
}
