// Stand-in for the Airship SDK's contact tag groups editor (not served by any registry here):
// applies the mutations to the contact's tag groups.
package com.urbanairship.contacts;

import com.urbanairship.channel.S_2;
import com.urbanairship.channel.TagGroupsEditor;
import java.util.List;

public class n_2 extends TagGroupsEditor {
    private final Contact contact;

    public n_2(Contact contact) {
        this.contact = contact;
    }

    @Override
    protected void onApply(List<S_2> mutations) {
        if (!M_2.a(contact.f)) return;
        contact.applyTagGroups(mutations);
    }
}
