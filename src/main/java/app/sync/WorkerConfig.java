/*
 * Immutable bundle of an executor, entry store, job scheduler and sync guard;
 * CallbackAdapter.execute reads its store and scheduler.
 */
package app.sync;

import app.engage.EntryStore;
import app.guard.SyncGuard;

import java.util.concurrent.Executor;

public final class WorkerConfig
{
    public final Executor executor;
    public final EntryStore store;
    public final JobScheduler2 scheduler;
    public final SyncGuard policy;

    /**
     * Parameters map by position, from executor and store through to scheduler and policy.
     */
    public WorkerConfig(Executor storeReader, EntryStore policy, JobScheduler2 jobScheduler2, SyncGuard policy2)
    {
        this.executor = storeReader;
        this.store = policy;
        this.scheduler = jobScheduler2;
        this.policy = policy2;
    }
}
