/*
 * Routes the context-available callback to inject() on either the message center activity or the
 * TV guide activity, picked by the id given at construction.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;
import tv.arte.plus7.mobile.presentation.tvguide.HiltTvGuideActivity;

public final class MessageCenterContextListener implements OnContextAvailableListener {
    public final int classId;
    public final ArteActivity activity;

    public MessageCenterContextListener(ArteActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    // 0 targets the message center activity, any other value the TV guide activity.
    @Override
    public final void onContextAvailable(Context componentActivity) {
        switch (this.classId) {
            // MessageCenterBaseActivity registers with 0, so its inject() runs here.
            case 0:
                ((MessageCenterBaseActivity) this.activity).inject();
                return;
            // Other ids cast to HiltTvGuideActivity; a mismatched id throws ClassCastException.
            default:
                ((HiltTvGuideActivity) this.activity).inject();
                return;
        }
    }
}
