// Stand-in for the Airship SDK's contact attribute editor (not served by any registry here):
// applies the attributes to the contact.
package com.urbanairship.contacts;

import com.urbanairship.channel.AttributeEditor;
import java.util.Map;
import java.util.Set;

public class k_2 extends AttributeEditor {
    private final Contact contact;

    public k_2(Contact contact, Contact.Clock clock) {
        this.contact = contact;
    }

    @Override
    protected void onApply(Map<String, Object> set, Set<String> removed) {
        if (!M_2.a(contact.f)) return;
        contact.applyAttributes(set, removed);
    }
}
