package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.home.HiltHomeActivityPortraitMobileBase;

/**
 * Shared listener: kind 0 injects a collection detail activity, any other kind a home portrait
 * activity; a mismatched activity fails the cast.
 */
public final class CollectionDetailActivityListener implements e.b_2 {
    public final int kind;
    public final ArteActivity activity;

    public CollectionDetailActivityListener(ArteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        switch (kind) {
            case 0: {
                ((CollectionDetailActivityComponentBase) activity).inject();
                return;
            }

            default: {
                ((HiltHomeActivityPortraitMobileBase) activity).inject();
            }
        }
    }
}
