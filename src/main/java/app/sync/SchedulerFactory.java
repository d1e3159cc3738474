/*
 * Object factory that pulls a context, config source, entry store, job scheduler, executor, sync
 * guard and client store from its sources and builds a new ProgramItemState from them. Each get
 * call queries every provider again and creates two new collection helpers, so callers receive a
 * distinct instance each time.
 */
package app.sync;

import android.content.Context;

import app.config.ConfigSource;
import app.di.InstanceHolder;
import app.di.ObjectFactory;
import app.engage.ClientStore;
import app.engage.EntryStore;
import app.guard.SyncGuard;
import app.provider.ValueProvider;
import app.scheduling.SchedulerSource;
import app.util.collections.CollectionUtils;
import app.util.collections.CollectionVariant;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements ObjectFactory
{
    public final InstanceHolder contextProvider;
    public final ValueProvider<ConfigSource> configProvider;
    public final ValueProvider<EntryStore> statsProvider;
    public final SchedulerSource schedulerProvider;
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<SyncGuard> cacheProvider;
    public final ValueProvider<ClientStore> clientProvider;


    public SchedulerFactory(InstanceHolder contextProvider, ValueProvider<ConfigSource> configProvider, ValueProvider<EntryStore> statsProvider, SchedulerSource schedulerProvider, ValueProvider<Executor> executorProvider, ValueProvider<SyncGuard> cacheProvider, ValueProvider<ClientStore> clientProvider)
    {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.statsProvider = statsProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get()
    {
        // The context is read from an instance that is already held, with no provider call, and it
        // must be a Context or the cast throws.
        Context context = (Context) contextProvider.instance;
        ConfigSource config = configProvider.get();
        EntryStore stats = statsProvider.get();
        // The scheduler source returns an untyped value that must implement JobScheduler2.
        JobScheduler2 scheduler = (JobScheduler2) schedulerProvider.get();
        Executor executor = executorProvider.get();
        SyncGuard cache = cacheProvider.get();
        CollectionUtils collectionUtils = new CollectionUtils();
        CollectionVariant collectionVariant = new CollectionVariant(0);
        ClientStore client = clientProvider.get();
        // Arguments must follow ProgramItemState's parameter order; the SyncGuard from
        // cacheProvider fills the cache slot.
        return new ProgramItemState(context, config, stats, scheduler, executor, cache, collectionUtils, collectionVariant, client);
    }
}
