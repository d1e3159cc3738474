/*
 * Routes the context-available callback to inject() on one of two activity types, chosen by the
 * integer passed at construction. Each branch casts the stored ArteActivity, so a classId that
 * does not match the runtime class throws ClassCastException.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.tvguide.HiltTvGuideActivityPortrait;

public final class MessageCenterActivityContextListener implements OnContextAvailableListener {
    public final int classId;
    public final ArteActivity activity;

    public MessageCenterActivityContextListener(ArteActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    // 0 targets the portrait message center activity, any other value the portrait TV guide activity.
    @Override
    public final void onContextAvailable(Context componentActivity) {
        switch (this.classId) {
            // MessageCenterHiltActivity registers this listener with 0.
            case 0:
                ((MessageCenterHiltActivity) this.activity).inject();
                return;
            default:
                ((HiltTvGuideActivityPortrait) this.activity).inject();
                return;
        }
    }
}
