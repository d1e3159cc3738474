// Stand-in for the Airship SDK's AirshipChannelListener (not served by any registry here).
package com.urbanairship.channel;

public interface AirshipChannelListener {
    /** The channel was created with the given id. */
    void onChannelCreated(String channelId);
}
