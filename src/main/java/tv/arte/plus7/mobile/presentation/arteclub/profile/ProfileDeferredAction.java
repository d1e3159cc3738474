/*
 * Zero-argument callback that, depending on kind, either opens the change password screen or sets
 * a Compose state to true.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.navigation.ActivityNavigator;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivity;
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityPortrait;

public final class ProfileDeferredAction implements kotlin.jvm.functions.Function0 {
  public final int kind;

  public final Object target;

  public ProfileDeferredAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    // Kind 0 expects a ProfileFragment as target; any other kind expects a MutableState, which is set to
    // true.
    switch (kind) {
      case 0: {
        // If there is no navigator, nothing is started, but invoke still returns Unit.
        final ActivityNavigator activityNavigator = ((ProfileFragment) target).getActivityNavigator();
        if (activityNavigator != null) {
          // A tablet navigator gets ChangePasswordActivity and any other gets
          // ChangePasswordActivityPortrait; for example, isTablet false starts the portrait class.
          activityNavigator.startActivity(activityNavigator.isTablet() ? ChangePasswordActivity.class : ChangePasswordActivityPortrait.class);
        }
        break;
      }
      // Compose readers of this state see the new value when they next recompose.
      default: {
        ((MutableState) target).setValue(true);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
