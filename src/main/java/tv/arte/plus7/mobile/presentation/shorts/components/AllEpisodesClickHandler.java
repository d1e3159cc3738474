package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Click tracking
 *
 */
public final class AllEpisodesClickHandler implements m8.a_2 {
    /**
     * Tracks ALL_EPISODES through a one-argument callback without a stat, then navigates with the
     * captured first and second.
     */
    @Override
    public final Object invoke() {
        onTrack.invoke(tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent.ALL_EPISODES);
        onNav.y(first, second);
        return kotlin.Unit.INSTANCE;
    }

    public AllEpisodesClickHandler(m8.l_2 onTrack, m8.p_2 onNav, String first, String second) {
        this.onTrack = onTrack;
        this.onNav = onNav;
        this.first = first;
        this.second = second;
    }
    
    public final m8.l_2 onTrack;
    public final m8.p_2 onNav;
    public final String first;
    public final String second;
}
