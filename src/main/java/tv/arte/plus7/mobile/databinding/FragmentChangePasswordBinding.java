/*
 * Binds the change password form so its three password fields and app bar are reachable as fields.
 * bind looks up the toolbar first and wraps it and the app bar layout in the nested AppBar holder.
 * It then passes the three EditTexts to the constructor without null checks.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.ToolbarBinding;
import tv.arte.plus7.R;

/**
 * Binding for fragment_change_password_form: the app bar with its toolbar and the three password
 * fields (old, new, confirmation).
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppBar appBarLayout;
  public final EditText oldPasswordEditText;
  public final EditText newPasswordEditText;
  public final EditText confirmPasswordEditText;

  public FragmentChangePasswordBinding(LinearLayout rootView, AppBar appBarLayout,
      EditText oldPasswordEditText, EditText newPasswordEditText, EditText confirmPasswordEditText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.oldPasswordEditText = oldPasswordEditText;
    this.newPasswordEditText = newPasswordEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here; callers must supply an already inflated root that is a LinearLayout.
   */
  public static FragmentChangePasswordBinding bind(View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // The same Toolbar is given as both ToolbarBinding arguments, so a missing toolbar ID makes
    // both arguments null.
    AppBar appBar = new AppBar(rootView.findViewById(R.id.appbar), new ToolbarBinding(toolbar, toolbar));
    // Each EditText lookup is unchecked, so an ID absent from the layout leaves that field null.
    return new FragmentChangePasswordBinding((LinearLayout) rootView, appBar,
        rootView.findViewById(R.id.old_password_edit_text),
        rootView.findViewById(R.id.new_password_edit_text),
        rootView.findViewById(R.id.confirm_password_edit_text));
  }

  /** The included app bar and its toolbar. */
  public static final class AppBar {
    /**
     * Found by R.id.appbar and cast by inference to AppBarLayout.
     */
    public final AppBarLayout root;
    public final ToolbarBinding toolbarLayout;

    public AppBar(AppBarLayout root, ToolbarBinding toolbarLayout) {
      this.root = root;
      this.toolbarLayout = toolbarLayout;
    }
  }
}
