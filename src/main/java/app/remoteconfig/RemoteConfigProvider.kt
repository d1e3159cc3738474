/*
 * Lazily builds an f_2 remote config from the JSON stored under a fixed key and keeps it in a
 * RemoteConfigHolder, so later reads return the cached instance.
 */
package app.remoteconfig

import app.airship.JsonConfigStore
import com.urbanairship.remoteconfig.f_2
import java.util.concurrent.CopyOnWriteArrayList

class RemoteConfigProvider(store: JsonConfigStore) {
    val cache: RemoteConfigHolder = RemoteConfigHolder(store)
    val listeners: CopyOnWriteArrayList<Any>

    // Parses the stored remote config on first access and caches it in the holder.
    val remoteConfig: f_2
        get() {
            val holder = this@RemoteConfigProvider.cache
            // Checking and assigning under the holder's lock means concurrent first reads parse
            // once and share one instance.
            return synchronized(holder.lock) {
                var remoteConfig = holder.remoteConfig
                if (remoteConfig == null) {
                    val json = holder.store.getJsonValue("com.urbanairship.config.REMOTE_CONFIG_KEY")
                    remoteConfig = f_2.a_2.a(json.optMap())

                    holder.remoteConfig = remoteConfig
                }

                remoteConfig
            }
        }

    init {
        listeners = CopyOnWriteArrayList()
    }
}
