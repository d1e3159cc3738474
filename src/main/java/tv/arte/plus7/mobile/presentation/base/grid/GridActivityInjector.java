/*
 * Entry point that the activity component is cast to when it injects GridActivity fields.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

public interface GridActivityInjector {
    void inject(GridActivity activity);
}
