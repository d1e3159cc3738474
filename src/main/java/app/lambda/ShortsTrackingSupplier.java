/*
 * Function0 selecting by kind among four results. Kind 0 always throws, and kind 1 resolves the
 * shorts tracking background colour from a View's context. Kind 2 builds PlayerPreferences, and
 * any other kind sends a video polling hit through a ShortsPlayerManager.
 */
package app.lambda;

import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.model.player.ConfigTracking;
import tv.arte.plus7.core.model.serversidetracking.SSTAction;
import tv.arte.plus7.core.preferences.PlayerPreferences;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.R;
import tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerManager;

public final class ShortsTrackingSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;

    public ShortsTrackingSupplier(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Invoking with kind 0 never returns a value; it throws
                // UnsupportedOperationException.
                throw new UnsupportedOperationException("EmacProgram has no shorts tracking config");
            case 1:
                // The colour int is boxed to Integer because invoke returns Object.
                return ContextCompat.getColor(((View) argument).getContext(), R.color.shorts_tracking_background);
            case 2:
                PreferenceFactory factory = (PreferenceFactory) argument;
                return new PlayerPreferences(factory.getArtePreferences());
            default:
                ShortsPlayerManager manager = (ShortsPlayerManager) argument;
                ConfigTracking stat;
                // getStat() is read once into stat. When it is null, the tracking config argument
                // passed is null instead of a NullPointerException being raised.
                manager.getTrackSSTPlayBackHit().invoke(
                        SSTAction.VIDEO_POLLING,
                        manager.buildPlaybackState(),
                        (stat = manager.configAttributes.getStat()) != null ? stat.getSstPlayerTrackingConfig() : null
                );
                return Unit.INSTANCE;
        }
    }
}
