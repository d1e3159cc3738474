// Stand-in for the Airship SDK's ContactOperation (not served by any registry here): the operations
// queued on the contact.
package com.urbanairship.contacts;

public abstract class ContactOperation {
    ContactOperation() {}

    /** Associates a named user id. */
    public static final class Identify extends ContactOperation {
        public final String identifier;

        public Identify(String identifier) {
            this.identifier = identifier;
        }
    }

    /** Resets the contact; c is the one instance. */
    public static final class i extends ContactOperation {
        public static final i c = new i();

        private i() {}
    }
}
