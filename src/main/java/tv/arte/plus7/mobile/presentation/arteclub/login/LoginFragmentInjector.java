/*
 * Member-injection contract the fragment's generated component is cast to for LoginFragment.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login;

public interface LoginFragmentInjector {
    void inject(LoginFragment fragment);
}
