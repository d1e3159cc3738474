package app.urbanairship.actions;

import com.urbanairship.actions.DeepLinkAction;

/**
 * Airship action.
 */
public abstract class Action {

    /**
     * Checks if the action accepts the arguments.
     *
     * @param arguments The action arguments.
     * @return {@code true} to accept the arguments, otherwise {@code false}.
     */
    public boolean acceptsArguments(ActionArguments arguments) {
        // Every argument set is accepted by default; subclasses may narrow this.
        return true;
    }

    /**
     * Perform the action and return the result.
     *
     * @param arguments The action arguments.
     * @return The result of the action.
     */
    public abstract ActionResult perform(ActionArguments arguments);

    /**
     * Hook called with the action arguments. Does nothing by default.
     *
     * @param arguments The action arguments.
     */
    public void onExecute(ActionArguments arguments) {
    }

    /**
     * Whether the action is {@link DeepLinkAction} or not.
     *
     * @return {@code true} if the action is a {@link DeepLinkAction}, otherwise {@code false}
     */
    public boolean isDeepLink() {
        // The check uses the runtime type, so subclasses of DeepLinkAction also count as deep
        // links.
        return this instanceof DeepLinkAction;
    }

}
