/*
 * Contract that the player service base casts its component to for injection.
 */
package tv.arte.plus7.mobile.service.player;

public interface PlayerServiceInjector {
    void inject(PlayerServiceMobile player);
}
