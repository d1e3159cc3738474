package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Click tracking
 *
 */
public final class NextEpisodeClickHandler implements m8.p_2 {
    /**
     * Tracks NEXT_EPISODE with the host's stat before navigating. If tracking throws, navigation
     * does not happen. Both arguments must be Strings or null.
     */
    @Override
    public final Object y(Object p0, Object p1) {
        String first = (String) p0;
        String second = (String) p1;
        onTrack.y(tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent.NEXT_EPISODE, host.data.configAttributes().getStat());
        onNav.y(first, second);
        return kotlin.Unit.INSTANCE;
    }

    public NextEpisodeClickHandler(m8.p_2 onTrack, tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.PlaybackState.PlaybackSuccess host, m8.p_2 onNav) {
        this.onTrack = onTrack;
        this.host = host;
        this.onNav = onNav;
    }
    
    public final m8.p_2 onTrack;
    public final tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.PlaybackState.PlaybackSuccess host;
    public final m8.p_2 onNav;
}
