/*
 * Contract for scheduling a ScheduleItem, plus a forced variant that takes an override flag.
 */
package app.sync;

import app.items.ScheduleItem;

public interface JobScheduler2
{
    void schedule(ScheduleItem entry, int delay);

    void scheduleForced(ScheduleItem entry, int value, boolean allowOverride);
}
