/*
 * Replaces the inherited injectMembers, without calling super, so injection uses
 * ProfilePortraitActivityInjector and the separate injected10 flag. The constructor adds an
 * EditProfileActivityContextListener with kind 1.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityContextListener;

public abstract class ProfilePortraitBaseActivity extends ProfileActivity {
  
  public boolean injected10 = false;

  public ProfilePortraitBaseActivity() {
    addOnContextAvailableListener(new EditProfileActivityContextListener(this, 1));
  }

  @Override
  public final void injectMembers() {
    if (!injected10) {
      injected10 = true;
      ((ProfilePortraitActivityInjector) generatedComponent())
          .injectProfilePortrait((ProfileActivityPortrait) this);
    }
  }
}
