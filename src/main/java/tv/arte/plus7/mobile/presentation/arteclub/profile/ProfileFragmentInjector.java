/*
 * Declares the injection method that ProfileBaseFragment.injectOnce casts its component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

public interface ProfileFragmentInjector {
  void injectFragment(ProfileFragment fragment);
}
