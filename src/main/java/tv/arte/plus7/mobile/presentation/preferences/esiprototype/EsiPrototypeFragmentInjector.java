/*
 * Member-injection entry point that injectOnce calls on the generated component.
 */
package tv.arte.plus7.mobile.presentation.preferences.esiprototype;

public interface EsiPrototypeFragmentInjector {
    void injectFragment(EsiPrototypeFragment esiPrototypeFragment);
}
