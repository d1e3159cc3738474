// Stand-in for the Airship SDK's AirshipChannel (not served by any registry here). The channel's
// id, tags and tag groups are kept locally (id and tags in the SDK's preferences, tag groups in
// memory); registering the channel with the vendor's service does not happen. Field names are the
// callers'.
package com.urbanairship.channel;

import com.urbanairship.PreferenceDataStore;
import com.urbanairship.UALog;
import com.urbanairship.PrivacyManager;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {
    private static final String CHANNEL_ID_KEY = "com.urbanairship.push.CHANNEL_ID";
    private static final String TAGS_KEY = "com.urbanairship.push.TAGS";

    private final PreferenceDataStore dataStore;
    private final PrivacyManager privacyManager;
    private final Map<String, Set<String>> tagGroups = new HashMap<>();

    /** The channel's identity. */
    public final Identity h = new Identity();
    /** Channel listeners. */
    public final List<AirshipChannelListener> l = new CopyOnWriteArrayList<>();

    public AirshipChannel(PreferenceDataStore dataStore, PrivacyManager privacyManager) {
        this.dataStore = dataStore;
        this.privacyManager = privacyManager;
    }

    /** Creates the channel id once, while any feature is enabled, and tells the listeners. */
    public void createChannel() {
        String id;
        synchronized (this) {
            if (dataStore.getString(CHANNEL_ID_KEY, null) != null || !privacyManager.isAnyFeatureEnabled(false)) return;
            id = UUID.randomUUID().toString();
            dataStore.put(CHANNEL_ID_KEY, id);
        }
        for (AirshipChannelListener listener : l) {
            listener.onChannelCreated(id);
        }
    }

    public TagEditor editTags() {
        return new o_2(this);
    }

    public TagGroupsEditor editTagGroups() {
        return new m_2(this);
    }

    public synchronized Set<String> getTags() {
        String stored = dataStore.getString(TAGS_KEY, null);
        Set<String> tags = new HashSet<>();
        if (stored != null && !stored.isEmpty()) {
            for (String tag : stored.split("\n")) tags.add(tag);
        }
        return tags;
    }

    synchronized void applyTags(boolean clear, Set<String> add, Set<String> remove) {
        Set<String> tags = clear ? new HashSet<>() : getTags();
        tags.addAll(add);
        tags.removeAll(remove);
        dataStore.put(TAGS_KEY, String.join("\n", tags));
    }

    public synchronized Map<String, Set<String>> getTagGroups() {
        Map<String, Set<String>> copy = new HashMap<>();
        for (Map.Entry<String, Set<String>> e : tagGroups.entrySet()) {
            copy.put(e.getKey(), new HashSet<>(e.getValue()));
        }
        return copy;
    }

    synchronized void applyTagGroups(List<S_2> mutations) {
        for (S_2 mutation : mutations) {
            mutation.apply(tagGroups);
        }
        UALog.d("Applied " + mutations.size() + " tag group mutations to the channel");
    }

    /** The channel's id. */
    public final class Identity {
        /** The channel id, or null before the channel is created. */
        public String c() {
            return dataStore.getString(CHANNEL_ID_KEY, null);
        }
    }
}
