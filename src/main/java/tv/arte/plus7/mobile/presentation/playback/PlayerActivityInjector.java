/*
 * Hilt entry point that field-injects the player activity.
 */
package tv.arte.plus7.mobile.presentation.playback;

public interface PlayerActivityInjector {
    void inject(PlayerActivity activity);
}
