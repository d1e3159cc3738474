package app.urbanairship.actions;

import android.os.Bundle;

/**
 * Action arguments.
 */
public final class ActionArguments {

    public final int situation;
    public final ActionValue value;
    public final Bundle metaData;

    /**
     * Default constructor.
     *
     * @param situation The current situation.
     * @param value The arguments' action value.
     * @param metaData The arguments' metadata.
     */
    public ActionArguments(int situation, ActionValue value, Bundle metaData) {
        this.situation = situation;
        // A null value becomes an empty ActionValue, so value is never null.
        this.value = value == null ? new ActionValue() : value;
        // Because this is a copy, later changes to the caller's Bundle do not show up here.
        this.metaData = metaData == null ? new Bundle() : new Bundle(metaData);
    }

    @Override
    public String toString() {
        return "ActionArguments {" +
                " situation: " +
                situation +
                ", value: " +
                value +
                ", metadata: " +
                metaData +
                " }";
    }
}
