// Stand-in for a push SDK message center message: id, title, body and the time it was sent.
package com.urbanairship.messagecenter;

public final class Message {
    private final String messageId;
    private final String title;
    private final String body;
    private final long sentDateMS;

    public Message(String messageId, String title, String body, long sentDateMS) {
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.sentDateMS = sentDateMS;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public long getSentDateMS() {
        return sentDateMS;
    }
}
