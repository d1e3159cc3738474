/*
 * A context-available listener that TvLoginPortraitBaseActivity registers on itself; each event
 * calls owner.inject() regardless of the Context passed in.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class TvLoginContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final TvLoginPortraitBaseActivity owner;

    public TvLoginContextAvailableListener(TvLoginPortraitBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context ctx) {
        owner.inject();
    }
}
