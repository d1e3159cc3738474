/*
 * Pairs a JSON config store with a mutable remote-config value and a lock object created for each
 * instance.
 */
package app.remoteconfig;

import app.airship.JsonConfigStore;

import com.urbanairship.remoteconfig.f_2;

public final class RemoteConfigHolder
{
    public final JsonConfigStore store;
    public final Object lock;
    public f_2 remoteConfig;

    public RemoteConfigHolder(JsonConfigStore store)
    {
        this.store = store;

        Object lock = new Object();
        this.lock = lock;
    }
}
