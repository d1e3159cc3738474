// Stand-in for the Airship SDK's Contact (not served by any registry here). The contact's named
// user id, tag groups and attributes are kept locally in memory; the operations the app queues
// (identify, reset) are applied in order. Resolving the contact with the vendor's service does not
// happen. Field and method names are the callers'.
package com.urbanairship.contacts;

import com.urbanairship.PrivacyManager;
import com.urbanairship.channel.S_2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Contact {
    /** The privacy manager. */
    public final PrivacyManager f;
    /** The clock attribute edits are stamped with. */
    public final Clock i_3 = new Clock();
    /** The queued contact operations. */
    public final OperationQueue j = new OperationQueue();

    private String namedUserId;
    private final Map<String, Set<String>> tagGroups = new HashMap<>();
    private final Map<String, Object> attributes = new HashMap<>();

    public Contact(PrivacyManager privacyManager) {
        f = privacyManager;
    }

    /** Associates the contact with a named user id. */
    public void identify(String externalId) {
        if (!M_2.a(f)) {
            com.urbanairship.UALog.d(null, new g_2());
            return;
        }
        j.e(new ContactOperation.Identify(externalId));
    }

    public synchronized String getNamedUserId() {
        return namedUserId;
    }

    public synchronized Map<String, Set<String>> getTagGroups() {
        return new HashMap<>(tagGroups);
    }

    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }

    synchronized void applyTagGroups(List<S_2> mutations) {
        for (S_2 mutation : mutations) mutation.apply(tagGroups);
    }

    synchronized void applyAttributes(Map<String, Object> set, Set<String> removed) {
        attributes.putAll(set);
        for (String key : removed) attributes.remove(key);
    }

    /** The contact's operation queue. */
    public final class OperationQueue {
        /** Enqueues an operation and applies it. */
        public void e(ContactOperation operation) {
            synchronized (Contact.this) {
                if (operation instanceof ContactOperation.Identify) {
                    String id = ((ContactOperation.Identify) operation).identifier;
                    if (namedUserId != null && !namedUserId.equals(id)) {
                        tagGroups.clear();
                        attributes.clear();
                    }
                    namedUserId = id;
                } else if (operation instanceof ContactOperation.i) {
                    namedUserId = null;
                    tagGroups.clear();
                    attributes.clear();
                }
            }
        }
    }

    /** Wall-clock time. */
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
