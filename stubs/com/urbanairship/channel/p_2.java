// Stand-in for the Airship SDK's channel listener (not served by any registry here).
package com.urbanairship.channel;

public interface p_2 {
    /** The channel was created with the given id. */
    void a(String channelId);
}
