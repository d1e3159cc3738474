// Stand-in for the Airship SDK's channel tag groups editor (not served by any registry here):
// applies the mutations to the channel's tag groups.
package com.urbanairship.channel;

import java.util.List;

public class m_2 extends TagGroupsEditor {
    private final AirshipChannel channel;

    public m_2(AirshipChannel channel) {
        this.channel = channel;
    }

    @Override
    protected void onApply(List<S_2> mutations) {
        channel.applyTagGroups(mutations);
    }
}
