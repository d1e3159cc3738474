/*
 * Holds the profile edit screen: its app bar binding and eight EditTexts for first name, surname,
 * birthday, address, postcode, city, country and e-mail. inflate creates fragment_edit_profile and
 * optionally attaches it. bind builds the AppBarBinding from the app bar layout and toolbar it
 * finds, then hands the eight field lookups to the constructor unchecked.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.AppBarBinding;
import app.binding.ToolbarBinding;
import tv.arte.plus7.R;

/**
 * Binding for fragment_edit_profile: the app bar and the profile's fields (names, birthday,
 * address, country, e-mail).
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppBarBinding appBar;
  public final EditText firstnameEt;
  public final EditText surnameEt;
  public final EditText bdayEt;
  public final EditText addressEt;
  public final EditText postcodeEt;
  public final EditText cityEt;
  public final EditText countryEt;
  public final EditText emailEt;

  public FragmentEditProfileBinding(LinearLayout rootView, AppBarBinding appBar, EditText firstnameEt,
      EditText surnameEt, EditText bdayEt, EditText addressEt, EditText postcodeEt, EditText cityEt,
      EditText countryEt, EditText emailEt) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.firstnameEt = firstnameEt;
    this.surnameEt = surnameEt;
    this.bdayEt = bdayEt;
    this.addressEt = addressEt;
    this.postcodeEt = postcodeEt;
    this.cityEt = cityEt;
    this.countryEt = countryEt;
    this.emailEt = emailEt;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists, so callers pass a parent, or null with attachToParent
   * false.
   */
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditProfileBinding bind(View rootView) {
    // Both lookups search the whole tree from the root. A null result is passed on into the nested
    // bindings rather than raising an exception here.
    AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // appBarLayout fills both of AppBarBinding's first two arguments and the toolbar fills both of
    // ToolbarBinding's, so each nested binding receives one view twice.
    return new FragmentEditProfileBinding((LinearLayout) rootView,
        new AppBarBinding(appBarLayout, appBarLayout, new ToolbarBinding(toolbar, toolbar)),
        rootView.findViewById(R.id.firstname_et), rootView.findViewById(R.id.surname_et),
        rootView.findViewById(R.id.bday_et), rootView.findViewById(R.id.address_et),
        rootView.findViewById(R.id.postcode_et), rootView.findViewById(R.id.city_et),
        rootView.findViewById(R.id.country_et), rootView.findViewById(R.id.email_et));
  }
}
