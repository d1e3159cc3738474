package app.urbanairship.actions;

/**
 * Action result object.
 */
public final class ActionResult {
    /**
     * Default status code.
     */
    public static final int STATUS_COMPLETED = 1;

    public final ActionValue value;
    public final Exception exception;
    public final int status;

    /**
     * Default constructor.
     *
     * @param value Action result value.
     * @param exception Action result exception.
     * @param status Action result status.
     */
    public ActionResult(ActionValue value, Exception exception, int status) {
        // A null value becomes an empty ActionValue; exception may stay null.
        this.value = value == null ? new ActionValue() : value;
        this.exception = exception;
        this.status = status;
    }

    /**
     * Creates an empty action result.
     *
     * @return An empty action result.
     */
    public static ActionResult empty() {
        // Completed, with an empty value and no exception.
        return new ActionResult(null, null, STATUS_COMPLETED);
    }

    /**
     * Creates an action result.
     *
     * @param value A value.
     * @return An action result.
     */
    public static ActionResult ofValue(ActionValue value) {
        // Always completed; the constructor turns a null value into an empty one.
        return new ActionResult(value, null, STATUS_COMPLETED);
    }

}
