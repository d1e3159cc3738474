/*
 * Entry point that the component is cast to when it injects GridActivityPortrait fields.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

public interface GridPortraitActivityInjector {
    void inject(GridActivityPortrait activity);
}
