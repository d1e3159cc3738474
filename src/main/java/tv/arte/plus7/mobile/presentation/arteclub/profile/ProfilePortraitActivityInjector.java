/*
 * Declares the injection method that ProfilePortraitBaseActivity casts its component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

public interface ProfilePortraitActivityInjector {
  void injectProfilePortrait(ProfileActivityPortrait activity);
}
