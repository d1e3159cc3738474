/*
 * Declares the injection method that ProfileBaseActivity casts its activity component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

public interface ProfileActivityInjector {
  void injectActivity(ProfileActivity activity);
}
