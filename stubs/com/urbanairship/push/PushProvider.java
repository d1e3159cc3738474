// Stand-in for the Airship SDK's PushProvider (not served by any registry here): a push transport
// and the platform it serves.
package com.urbanairship.push;

public interface PushProvider {
    int getPlatform();
}
