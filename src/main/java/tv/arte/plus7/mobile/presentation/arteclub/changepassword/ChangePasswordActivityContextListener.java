/*
 * Bridges an activity's context-available callback to member injection: the switch on selector
 * casts the stored activity to one of two base types and calls its inject method.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailPortraitActivityBase;

/**
 * Injects the owning activity once its context is available; the selector tells
 * which kind of activity it belongs to.
 */
public final class ChangePasswordActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final int selector;

  public final ArteActivity activity;

  public ChangePasswordActivityContextListener(ArteActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context componentActivity) {
    // Selector 0 is passed by ChangePasswordHiltActivity; every other value casts to
    // CollectionDetailPortraitActivityBase, so a mismatched pair throws ClassCastException.
    switch (selector)
        {
      case 0:
        ((ChangePasswordHiltActivity)this.activity).inject(); break;
      default:
        ((CollectionDetailPortraitActivityBase)this.activity).inject(); break;
    }
  }
}
