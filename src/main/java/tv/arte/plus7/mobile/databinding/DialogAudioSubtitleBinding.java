/*
 * Turns the inflated dialog_audio_subtitle layout into a typed holder of its header and track
 * list. inflate creates the view tree and hands it to bind. bind looks up both children and throws
 * a NullPointerException naming a missing ID before any holder is built.
 */
package tv.arte.plus7.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import tv.arte.plus7.mobile.R;

/**
 * Binding for dialog_audio_subtitle: the picker's header and the list of tracks.
 */
public final class DialogAudioSubtitleBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView label;
  public final ListView list;

  private DialogAudioSubtitleBinding(LinearLayout rootView, TextView label, ListView list) {
    this.rootView = rootView;
    this.label = label;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAudioSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_subtitle, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAudioSubtitleBinding bind(View rootView) {
    TextView label = rootView.findViewById(R.id.label);
    ListView list = rootView.findViewById(R.id.list);
    // When both lookups fail, the message names label, since label is the first case the ternary
    // tests.
    if (label == null || list == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(label == null ? R.id.label : R.id.list));
    }
    return new DialogAudioSubtitleBinding((LinearLayout) rootView, label, list);
  }
}
