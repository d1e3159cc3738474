/*
 * Component contract that EditProfilePortraitActivity.inject casts to before calling
 * injectPortrait.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

public interface EditProfilePortraitInjector {
  void injectPortrait(EditProfileActivityPortrait activity);
}
