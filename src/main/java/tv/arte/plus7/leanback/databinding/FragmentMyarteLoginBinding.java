/*
 * Binds the login screen layout. The BrowseFrameLayout root holds a logo and a password label. It
 * also holds a keypad of ten digit Buttons and eight symbol and control TextViews, a login button,
 * two text links and an error container. inflate creates and optionally attaches the layout, then
 * passes it to bind. bind casts the root and resolves all 24 children through find, which throws
 * NullPointerException naming the first ID it cannot find. The binding keeps no state beyond its
 * public final fields.
 */
package tv.arte.plus7.leanback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.arte.plus7.R;

/** The views of the TV login screen (layout fragment_myarte_login). */
public final class FragmentMyarteLoginBinding implements ViewBinding {
  /**
   * The root itself, a leanback BrowseFrameLayout, which accepts focus-search and child-focus
   * listeners for the whole screen. getRoot returns this field, so there is no separate rootView
   * field.
   */
  public final BrowseFrameLayout container;
  public final ImageView logo;
  public final TextView passwordLabel;
  /**
   * These keys are TextViews while the digit keys below are Buttons, so code handling all keys
   * alike can rely only on the TextView API; Button extends TextView.
   */
  public final TextView buttonErase;
  public final TextView buttonEuro;
  public final TextView buttonPound;
  public final TextView buttonPlus;
  public final TextView buttonAt;
  public final TextView buttonAssociation;
  public final TextView buttonPoint;
  public final TextView buttonPower;
  /**
   * The digit keys, one field per digit from 0 to 9, each bound to the ID with the same number.
   */
  public final Button button0;
  public final Button button1;
  public final Button button2;
  public final Button button3;
  public final Button button4;
  public final Button button5;
  public final Button button6;
  public final Button button7;
  public final Button button8;
  public final Button button9;
  public final Button loginButton;
  public final TextView forgotPassword;
  public final TextView createAccount;
  /**
   * Container into which an error view can be placed; the binding only references it and adds
   * nothing to it.
   */
  public final FrameLayout errorContainer;

  private FragmentMyarteLoginBinding(BrowseFrameLayout container, ImageView logo, TextView passwordLabel, TextView buttonErase, TextView buttonEuro, TextView buttonPound, TextView buttonPlus, TextView buttonAt, TextView buttonAssociation, TextView buttonPoint, TextView buttonPower, Button button0, Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button loginButton, TextView forgotPassword, TextView createAccount, FrameLayout errorContainer) {
    this.container = container;
    this.logo = logo;
    this.passwordLabel = passwordLabel;
    this.buttonErase = buttonErase;
    this.buttonEuro = buttonEuro;
    this.buttonPound = buttonPound;
    this.buttonPlus = buttonPlus;
    this.buttonAt = buttonAt;
    this.buttonAssociation = buttonAssociation;
    this.buttonPoint = buttonPoint;
    this.buttonPower = buttonPower;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.loginButton = loginButton;
    this.forgotPassword = forgotPassword;
    this.createAccount = createAccount;
    this.errorContainer = errorContainer;
  }

  @Override
  public BrowseFrameLayout getRoot() {
    // Returns the same object as the container field.
    return container;
  }

  public static FragmentMyarteLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_myarte_login, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /** Every view is required. */
  public static FragmentMyarteLoginBinding bind(View view) {
    // Casting first means a root of the wrong type fails with ClassCastException before any of the
    // 24 lookups runs.
    BrowseFrameLayout container = (BrowseFrameLayout) view;
    ImageView logo = find(view, R.id.logo);
    TextView passwordLabel = find(view, R.id.password_label);
    TextView buttonErase = find(view, R.id.button_erase);
    TextView buttonEuro = find(view, R.id.button_euro);
    TextView buttonPound = find(view, R.id.button_pound);
    TextView buttonPlus = find(view, R.id.button_plus);
    TextView buttonAt = find(view, R.id.button_at);
    TextView buttonAssociation = find(view, R.id.button_association);
    TextView buttonPoint = find(view, R.id.button_point);
    TextView buttonPower = find(view, R.id.button_power);
    Button button0 = find(view, R.id.button0);
    Button button1 = find(view, R.id.button1);
    Button button2 = find(view, R.id.button2);
    Button button3 = find(view, R.id.button3);
    Button button4 = find(view, R.id.button4);
    Button button5 = find(view, R.id.button5);
    Button button6 = find(view, R.id.button6);
    Button button7 = find(view, R.id.button7);
    Button button8 = find(view, R.id.button8);
    Button button9 = find(view, R.id.button9);
    Button loginButton = find(view, R.id.login_button);
    TextView forgotPassword = find(view, R.id.forgot_password);
    TextView createAccount = find(view, R.id.create_account);
    FrameLayout errorContainer = find(view, R.id.error_container);
    // The argument order must match the constructor's parameter list exactly. Many neighbouring
    // parameters share the type TextView or Button, so a swap would still compile and bind the
    // wrong key to a field.
    return new FragmentMyarteLoginBinding(container, logo, passwordLabel, buttonErase, buttonEuro, buttonPound, buttonPlus, buttonAt, buttonAssociation, buttonPoint, buttonPower, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, loginButton, forgotPassword, createAccount, errorContainer);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
