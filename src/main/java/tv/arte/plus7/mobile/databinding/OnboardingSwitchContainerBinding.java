/*
 * Binds the notification page's switch container. bind casts the bound view to the LinearLayout
 * container, then finds the divider, the broadcast switch and the notification switch in that
 * order. Only when all three exist does it build one ToggleBinding per switch. Each toggle
 * receives the same container twice and the same divider, so the two toggles differ only in their
 * switch. The first missing view stops the chain and its id is reported.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.ToggleBinding;
import tv.arte.plus7.mobile.R;

/**
 * Binding for the onboarding notification page's switch container: a divider over the broadcast
 * reminder switch and the notification switch, each offered as a toggle of the container.
 */
public final class OnboardingSwitchContainerBinding implements ViewBinding {
  public final LinearLayout root;
  public final View divider;
  public final ToggleBinding broadcastToggle;
  public final ToggleBinding notificationToggle;

  public OnboardingSwitchContainerBinding(LinearLayout root, View divider,
      ToggleBinding broadcastToggle, ToggleBinding notificationToggle) {
    this.root = root;
    this.divider = divider;
    this.broadcastToggle = broadcastToggle;
    this.notificationToggle = notificationToggle;
  }

  @Override
  public final LinearLayout getRoot() {
    return root;
  }

  public static OnboardingSwitchContainerBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-view message.
    LinearLayout root = (LinearLayout) rootView;
    int id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = R.id.onboarding_broadcast_switch;
      SwitchMaterial broadcastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastSwitch != null) {
        id = R.id.onboarding_notification_switch;
        SwitchMaterial notificationSwitch = ViewBindings.findChildViewById(rootView, id);
        if (notificationSwitch != null) {
          // The shared divider is also kept as a field of its own, besides being passed into both
          // toggles.
          return new OnboardingSwitchContainerBinding(root, divider,
              new ToggleBinding(root, root, divider, broadcastSwitch),
              new ToggleBinding(root, root, divider, notificationSwitch));
        }
      }
    }
    // Reached when a lookup returned null. For example, if only the notification switch is absent,
    // id holds onboarding_notification_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
