/*
 * Keeps the mobile settings screen's controls as public final fields: mobile data and SD card
 * switches, download and language buttons, notification texts and toggle, account entries,
 * onboarding tour and player settings. Nothing here inflates or searches. The constructor takes
 * all twenty-two arguments in a fixed order and stores each one unchanged, with no null checks.
 * Many parameters share a type, such as the eleven TextViews, so swapping two of them still
 * compiles and callers must keep the order.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.ToggleBinding;
import tv.arte.plus7.core.ui.view.ArteScrollView;

/**
 * Binding for f_settings_mobile. The settings fragment looks its views up itself and hands them
 * to the constructor.
 */
public final class FSettingsMobileBinding implements ViewBinding {
  public final ArteScrollView rootView;
  public final TextView mobileDataLabel;
  public final TextView notificationsHeader;
  /**
   * Typed as a plain View, so a view of any kind can be passed.
   */
  public final View notificationsDivider;
  public final TextView notificationsDescription;
  public final LinearLayout contentLayout;
  public final MaterialButton downloadsButton;
  public final MaterialButton languageButton;
  public final SwitchMaterial mobileDataSwitch;
  public final SwitchMaterial sdCardSwitch;
  public final LinearLayout termsLayout;
  /**
   * The only field that is a ToggleBinding rather than a view, so the toggle's parts are reached
   * through that object.
   */
  public final ToggleBinding notificationToggle;
  public final LinearLayout downloadPathLayout;
  public final TextView resolutionText;
  public final TextView notificationsText;
  public final TextView changePasswordText;
  public final TextView languageText;
  public final TextView profilesText;
  public final SwitchMaterial optionSwitch;
  public final TextView onboardingTourText;
  public final TextView playerSettingsText;
  public final TextView notificationsBanner;

  /**
   * Parameter order matches the field order above exactly.
   */
  public FSettingsMobileBinding(ArteScrollView rootView, TextView mobileDataLabel,
      TextView notificationsHeader, View notificationsDivider, TextView notificationsDescription,
      LinearLayout contentLayout, MaterialButton downloadsButton, MaterialButton languageButton,
      SwitchMaterial mobileDataSwitch, SwitchMaterial sdCardSwitch, LinearLayout termsLayout,
      ToggleBinding notificationToggle, LinearLayout downloadPathLayout, TextView resolutionText,
      TextView notificationsText, TextView changePasswordText, TextView languageText,
      TextView profilesText, SwitchMaterial optionSwitch, TextView onboardingTourText,
      TextView playerSettingsText, TextView notificationsBanner) {
    this.rootView = rootView;
    this.mobileDataLabel = mobileDataLabel;
    this.notificationsHeader = notificationsHeader;
    this.notificationsDivider = notificationsDivider;
    this.notificationsDescription = notificationsDescription;
    this.contentLayout = contentLayout;
    this.downloadsButton = downloadsButton;
    this.languageButton = languageButton;
    this.mobileDataSwitch = mobileDataSwitch;
    this.sdCardSwitch = sdCardSwitch;
    this.termsLayout = termsLayout;
    this.notificationToggle = notificationToggle;
    this.downloadPathLayout = downloadPathLayout;
    this.resolutionText = resolutionText;
    this.notificationsText = notificationsText;
    this.changePasswordText = changePasswordText;
    this.languageText = languageText;
    this.profilesText = profilesText;
    this.optionSwitch = optionSwitch;
    this.onboardingTourText = onboardingTourText;
    this.playerSettingsText = playerSettingsText;
    this.notificationsBanner = notificationsBanner;
  }

  /**
   * Narrows the interface's View return type to ArteScrollView, so callers get the root with that
   * type and no cast.
   */
  @Override
  public final ArteScrollView getRoot() {
    return rootView;
  }
}
