/*
 * Wraps a single JSON node as an action value, using the JSON null node when no value is given, so
 * the field is never null. It is made parcelable by writing that node as a nested parcelable.
 * Equality, hashing and the string form all delegate to the wrapped node, so two values holding
 * equal nodes compare equal.
 */
package app.urbanairship.actions;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonNode2;
import json.JsonNodeProvider;

/**
 * Generic action container class.
 */
public final class ActionValue implements JsonNodeProvider, Parcelable {

    public final JsonNode2 value;

    /**
     * Default constructor.
     *
     * @param value The underlying value.
     */
    public ActionValue(JsonNode2 value) {
        // A null argument is replaced with JsonNode2.NULL, which lets equals, hashCode and
        // toString dereference value without checks.
        this.value = value == null ? JsonNode2.NULL : value;
    }

    /**
     * Default constructor.
     */
    public ActionValue() {
        this.value = JsonNode2.NULL;
    }

    @Override
    public JsonNode2 getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ActionValue) {
            ActionValue that = (ActionValue) o;
            return this.value.equals(that.value);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the node is written; CREATOR reads it back with the node class's loader and wraps
        // it again, so both sides must agree on this single entry.
        parcel.writeParcelable(value, flags);
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<ActionValue> CREATOR = new Parcelable.Creator<ActionValue>() {
        public ActionValue createFromParcel(Parcel in) {
            // If the parcel yields null, the constructor maps it to JsonNode2.NULL.
            return new ActionValue((JsonNode2) in.readParcelable(JsonNode2.class.getClassLoader()));
        }

        public ActionValue[] newArray(int size) {
            return new ActionValue[size];
        }
    };
}
