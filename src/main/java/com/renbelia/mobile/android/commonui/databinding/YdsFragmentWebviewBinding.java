/*
 * Binds the web view screen layout, giving typed access to its progress bar and web view under a
 * ConstraintLayout root. Instances come from inflate, which inflates the layout and delegates to
 * bind, or from bind on an existing view. The private constructor is reached only after both
 * children are found.
 */
package com.renbelia.mobile.android.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbelia.mobile.android.commonui.R;

public final class YdsFragmentWebviewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public static YdsFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdsFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root instead of the parent, which bind
    // needs. Attaching happens below, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.yds_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private YdsFragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static YdsFragmentWebviewBinding bind(@NonNull View view) {
    // Tracks the id of the view being looked up, so a missing one can be reported by name
    int id;
    // The progress bar is looked up first, so if both children are absent the error names
    // progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = view.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = view.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new YdsFragmentWebviewBinding((ConstraintLayout) view, progressBar, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
