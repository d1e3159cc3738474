// Stand-in for the push SDK's message center inbox: messages kept in memory, newest first.
package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only the messages added here, in memory, while Airship's inbox is filled by syncing with
 * its server.
 */
public final class Inbox {
    private final Map<String, Message> messages = new LinkedHashMap<>();

    public synchronized void addMessage(Message message) {
        messages.put(message.getMessageId(), message);
    }

    /** Every message, newest first. */
    public synchronized List<Message> getMessages() {
        List<Message> list = new ArrayList<>(messages.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getSentDateMS(), a.getSentDateMS()));
        return list;
    }

    public synchronized Set<String> getMessageIds() {
        return new HashSet<>(messages.keySet());
    }

    public synchronized Message getMessage(String messageId) {
        return messageId == null ? null : messages.get(messageId);
    }
}
