/*
 * Gives typed access to the enable-NFC dialog's root ConstraintLayout, title text, icon and two
 * buttons, each looked up once by ID. Each inflate overload inflates the layout, adds it to the
 * parent only when asked, then calls bind, which finds every child and builds the immutable
 * binding. A missing child makes bind throw a NullPointerException naming that view's ID.
 */
package com.renbelia.mobile.android.mrtd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbelia.mobile.android.mrtd.R;

public final class YdsDialogEnableNfcBinding {
    private final ConstraintLayout rootView;

    public final TextView dialogTitle;

    public final Button dismissButton;

    public final ImageView iconView;

    public final Button startSettingsButton;

    public static YdsDialogEnableNfcBinding inflate(LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so this overload always returns a detached
        // view.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static YdsDialogEnableNfcBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to the addView call below, so parent must be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(R.layout.yds_dialog_enable_nfc, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private YdsDialogEnableNfcBinding(ConstraintLayout rootView, TextView dialogTitle, Button dismissButton,
            ImageView iconView, Button startSettingsButton) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.dismissButton = dismissButton;
        this.iconView = iconView;
        this.startSettingsButton = startSettingsButton;
    }

    public static YdsDialogEnableNfcBinding bind(View view) {
        // id is reassigned before each lookup, so on a miss it still holds the ID of the view that
        // was not found; lookups run title, dismiss, icon, settings and stop at the first miss.
        int id = R.id.dialogTitle;
        TextView textView = view.findViewById(id);
        if (textView != null) {
            id = R.id.dismissButton;
            Button button = view.findViewById(id);
            if (button != null) {
                id = R.id.iconView;
                ImageView imageView = view.findViewById(id);
                if (imageView != null) {
                    id = R.id.startSettingsButton;
                    Button button2 = view.findViewById(id);
                    if (button2 != null) {
                        // The root cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new YdsDialogEnableNfcBinding((ConstraintLayout) view, textView, button,
                                imageView, button2);
                    }
                }
            }
        }
        // For example, if title and dismiss button are found but the icon is not, id is
        // R.id.iconView and the message carries that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
