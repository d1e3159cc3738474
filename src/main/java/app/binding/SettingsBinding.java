/*
 * Binds the settings screen, whose root is an ArteScrollView holding notification, marketing and
 * privacy switches with their texts. bind looks up twelve children in a fixed order and, when all
 * of them exist, builds the binding from nine of them. The first missing child raises a
 * NullPointerException that names its resource. The constructor also copies six of the references
 * into a second set of fields, so each pair of names points at one widget.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

import tv.arte.plus7.core.ui.view.ArteScrollView;
import tv.arte.plus7.mobile.R;

public final class SettingsBinding implements ViewBinding {
  public final ArteScrollView scrollView;
  public final SwitchMaterial switchNotifications;
  public final TextView titleNotifications;
  public final TextView subtitleNotifications;
  public final SwitchMaterial switchMarketing;
  public final LinearLayout privacyLayout;
  public final TextView titlePrivacy;
  public final SwitchMaterial switchChoice;
  public final TextView subtitlePrivacy;
  /** The player settings screens' names for the same views. */
  public final TextView sectionTitle;
  public final TextView sectionFooter;
  public final TextView titleText;
  public final TextView subtitleText;
  public final LinearLayout sectionLayout;
  public final SwitchMaterial switchAnalytics;
  public SettingsBinding(ArteScrollView scrollView, SwitchMaterial switchNotifications,
      TextView titleNotifications, TextView subtitleNotifications, SwitchMaterial switchMarketing,
      LinearLayout privacyLayout, TextView titlePrivacy, SwitchMaterial switchChoice,
      TextView subtitlePrivacy) {
    this.scrollView = scrollView;
    this.switchNotifications = switchNotifications;
    this.titleNotifications = titleNotifications;
    this.subtitleNotifications = subtitleNotifications;
    this.switchMarketing = switchMarketing;
    this.privacyLayout = privacyLayout;
    this.titlePrivacy = titlePrivacy;
    this.switchChoice = switchChoice;
    this.subtitlePrivacy = subtitlePrivacy;
    // The aliases are assigned from the same parameters as the primary fields, so each pair always
    // holds the same reference: sectionTitle and titleNotifications, sectionFooter and
    // subtitleNotifications, titleText and titlePrivacy, subtitleText and subtitlePrivacy,
    // sectionLayout and privacyLayout, and switchAnalytics and switchChoice. Changing a widget
    // through either name affects the same view.
    this.sectionTitle = titleNotifications;
    this.sectionFooter = subtitleNotifications;
    this.titleText = titlePrivacy;
    this.subtitleText = subtitlePrivacy;
    this.sectionLayout = privacyLayout;
    this.switchAnalytics = switchChoice;
  }

  @Override
  public final View getRoot() {
    return scrollView;
  }

  public static SettingsBinding bind(View rootView) {
    // id is updated before every lookup. When a lookup returns null, control leaves the labeled
    // block with id set to that view, and getResourceName turns it into the exception text.
    int id;
    missingId: {
      id = R.id.settings_switch_notifications;
      SwitchMaterial switchNotifications = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.settings_switch_notifications);
      if (switchNotifications != null) {
        id = R.id.settings_title_notifications;
        TextView titleNotifications = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_title_notifications);
        if (titleNotifications != null) {
          id = R.id.settings_subtitle_notifications;
          TextView subtitleNotifications = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_subtitle_notifications);
          if (subtitleNotifications != null) {
            id = R.id.settings_switch_marketing;
            SwitchMaterial switchMarketing = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.settings_switch_marketing);
            if (switchMarketing != null) {
              id = R.id.settings_privacy_layout;
              LinearLayout privacyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.settings_privacy_layout);
              if (privacyLayout != null) {
                // The marketing subtitle and the three personalization texts are checked for
                // presence only. bind throws if any of them is absent, but the binding keeps no
                // reference to them, so code that needs them must look them up itself.
                id = R.id.settings_subtitle_marketing;
                TextView subtitleMarketing = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_subtitle_marketing);
                if (subtitleMarketing != null) {
                  id = R.id.settings_title_privacy;
                  TextView titlePrivacy = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_title_privacy);
                  if (titlePrivacy != null) {
                    id = R.id.settings_subtitle_personalization;
                    TextView subtitlePersonalization = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_subtitle_personalization);
                    if (subtitlePersonalization != null) {
                      id = R.id.settings_subtitle_personalization_footer;
                      TextView subtitlePersonalizationFooter = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_subtitle_personalization_footer);
                      if (subtitlePersonalizationFooter != null) {
                        id = R.id.settings_switch_choice;
                        SwitchMaterial switchChoice = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.settings_switch_choice);
                        if (switchChoice != null) {
                          id = R.id.settings_subtitle_privacy;
                          TextView subtitlePrivacy = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_subtitle_privacy);
                          if (subtitlePrivacy != null) {
                            id = R.id.settings_title_personalization;
                            TextView titlePersonalization = (TextView) ViewBindings.findChildViewById(rootView, R.id.settings_title_personalization);
                            if (titlePersonalization != null) {
                              // The root is cast to ArteScrollView last, so a layout missing a
                              // child reports that child rather than a ClassCastException. Adding
                              // a stored view means adding both a lookup in this chain and a
                              // constructor parameter.
                              return new SettingsBinding((ArteScrollView) rootView, switchNotifications, titleNotifications, subtitleNotifications, switchMarketing, privacyLayout, titlePrivacy, switchChoice, subtitlePrivacy);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if only settings_switch_choice is missing, the nine lookups before it succeed and
    // id ends as R.id.settings_switch_choice, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
