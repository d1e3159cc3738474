/*
 * Implements B_2 so that a() forwards to controller.releasePlayer(). Nothing is held apart from
 * the controller reference, so every call to a() reaches releasePlayer() again.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

public final class ShortsControllerDisposer implements androidx.compose.runtime.B_2 {
    @Override
    public void a() {
        controller.releasePlayer();
    }

    public ShortsControllerDisposer(tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerManager controller) {
        this.controller = controller;
    }
    
    public final tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerManager controller;
}
