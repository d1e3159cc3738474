/*
 * Injection entry point that the activity's component is cast to.
 */
package app.cast;

import tv.arte.plus7.mobile.presentation.playback.cast.CastProxyActivity;

public interface CastProxyInjector {
    void inject(CastProxyActivity activity);
}
