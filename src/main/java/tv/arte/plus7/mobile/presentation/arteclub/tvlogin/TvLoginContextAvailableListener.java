package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import androidx.activity.ComponentActivity;

public final class TvLoginContextAvailableListener implements e.b_2 {
    public final TvLoginPortraitBaseActivity owner;

    /**
     * Runs owner.inject() when a context becomes available. Repeat calls are absorbed by the
     * owner's flag.
     */
    public TvLoginContextAvailableListener(TvLoginPortraitBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(ComponentActivity ctx) {
        owner.inject();
    }
}
