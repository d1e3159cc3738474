/*
 * Entry point that the fragment component is cast to when it injects GridFragment fields.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

public interface GridFragmentInjector {
    void inject(GridFragment fragment);
}
