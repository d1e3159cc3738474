/*
 * Context-available listener shared by two activity types. Kind 0 casts the activity to
 * CollectionDetailActivityComponentBase and calls inject; any other kind casts it to
 * HiltHomeActivityPortraitMobileBase and calls injectActivity.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.home.HiltHomeActivityPortraitMobileBase;

public final class CollectionDetailActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final int kind;
    public final ArteActivity activity;

    public CollectionDetailActivityListener(ArteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        // A kind that does not match the activity's real class throws ClassCastException when the
        // context arrives, not at construction.
        switch (kind) {
            case 0: {
                ((CollectionDetailActivityComponentBase) activity).inject();
                return;
            }

            default: {
                ((HiltHomeActivityPortraitMobileBase) activity).injectActivity();
            }
        }
    }
}
