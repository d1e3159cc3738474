/*
 * Persists one analytics event, then schedules an upload. run converts the EventData held since
 * construction into an EventEntity. It inserts the entity and trims the event table under the
 * EventManager's lock. It then asks the EventManager to schedule an upload, with a delay worked
 * out from the stored batch interval and the last-send time.
 */
package app.analytics;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonException;

import java.util.concurrent.TimeUnit;

import app.airship.JsonConfigStore;
import app.events.EventEntity;
import app.events.EventManager;

public final class EventStoreTask implements Runnable {
    public final AnalyticsManager manager;
    public final EventData event;

    public EventStoreTask(AnalyticsManager analyticsManager, EventData eventData, AnalyticsEvent3 analyticsEvent3) {
        this.manager = analyticsManager;
        this.event = eventData;
    }

    @Override
    public final void run() {
        EventEntity entity;
        AnalyticsManager analyticsManager = this.manager;
        EventData eventData = this.event;
        EventManager eventManager = analyticsManager.eventManager;
        // Dereferences eventManager so that a null manager fails here with a NullPointerException
        // before any event work starts.
        eventManager.getClass();
        try {
            entity = EventEntity.create(eventData);
        } catch (JsonException e) {
            UALog.e(e, "Analytics - Invalid event: %s", eventData);
            entity = null;
        }
        // An event that cannot be converted is logged and dropped, and no upload is scheduled for
        // it.
        if (entity == null) {
            return;
        }
        // Holding the lock keeps insert and trim together as one step for any other code that
        // synchronizes on the same lock.
        synchronized (eventManager.lock) {
            eventManager.eventDao.insert(entity);
            eventManager.eventDao.trimDatabase(eventManager.dataStore.getInt(5242880, "com.urbanairship.analytics.MAX_TOTAL_DB_SIZE"));
        }
        // Example with the 60000 ms interval: a last send 20 s ago gives 40000 ms, one 55 s ago
        // gives 5000 ms and is raised to 10000 ms, and a last send of 0 gives a negative value,
        // which is also raised to 10000 ms.
        JsonConfigStore jsonConfigStore = eventManager.dataStore;
        // Upload no earlier than the minimum batch interval after the last send, and at least 10 seconds from now.
        eventManager.scheduleEventUpload(Math.max(Math.max((jsonConfigStore.getInt(60000, "com.urbanairship.analytics.MIN_BATCH_INTERVAL") + jsonConfigStore.getLong(0L, "com.urbanairship.analytics.LAST_SEND")) - System.currentTimeMillis(), 0L), 10000L), TimeUnit.MILLISECONDS);
    }
}
