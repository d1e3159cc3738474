// Stand-in for the Airship SDK's log message for a contact call made while contacts are disabled
// (not served by any registry here).
package com.urbanairship.contacts;

import kotlin.jvm.functions.Function0;

public final class g_2 implements Function0<String> {
    public g_2() {}

    @Override
    public String invoke() {
        return "Contacts is disabled, ignoring contact reset.";
    }
}
