/*
 * Injection entry point that the fragment's component is cast to.
 */
package app.cast;

import tv.arte.plus7.mobile.presentation.playback.cast.CustomMiniControllerFragment;

public interface CastMiniControllerInjector {
    void inject(CustomMiniControllerFragment fragment);
}
