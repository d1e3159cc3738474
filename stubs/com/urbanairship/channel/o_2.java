// Stand-in for the Airship SDK's channel tag editor (not served by any registry here): applies the
// tags to the channel.
package com.urbanairship.channel;

import java.util.Set;

public class o_2 extends TagEditor {
    private final AirshipChannel channel;

    public o_2(AirshipChannel channel) {
        this.channel = channel;
    }

    @Override
    protected void onApply(boolean clear, Set<String> add, Set<String> remove) {
        channel.applyTags(clear, add, remove);
    }
}
