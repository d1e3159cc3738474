// Stand-in for the Engage SDK's Entity (not served by any registry here): the base of the entities a cluster holds.
package com.google.android.engage.common.datamodel;

public abstract class Entity {
    protected Entity() {}
}
