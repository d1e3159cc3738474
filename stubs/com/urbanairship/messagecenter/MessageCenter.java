// Stand-in for the push SDK's message center (com.urbanairship.messagecenter), which no registry
// serves: the shared instance and its inbox. Nothing is delivered, so the inbox holds only what
// the app itself puts in.
package com.urbanairship.messagecenter;

public final class MessageCenter {
    private static final MessageCenter SHARED = new MessageCenter();

    private final Inbox inbox = new Inbox();

    private MessageCenter() {
    }

    public static MessageCenter shared() {
        return SHARED;
    }

    public Inbox getInbox() {
        return inbox;
    }
}
