package app.urbanairship.actions;

/**
 * Action callback to capture action result
 */
public interface ActionCallback {

    /**
     * Called with the result of the action.
     *
     * @param result The action result.
     */
    void onResult(ActionResult result);
}
