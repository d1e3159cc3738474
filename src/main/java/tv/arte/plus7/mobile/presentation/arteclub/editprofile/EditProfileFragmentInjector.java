/*
 * Component contract that EditProfileHiltFragment casts its component to on first attach.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

public interface EditProfileFragmentInjector {
  void inject(EditProfileFragment fragment);
}
