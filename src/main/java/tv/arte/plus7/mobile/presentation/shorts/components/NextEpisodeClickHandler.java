/*
 * Two-argument click callback that casts both arguments to String, reports NEXT_EPISODE together
 * with the stat value from host's config attributes, and then forwards the same two strings to
 * onNav.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Click tracking
 *
 */
public final class NextEpisodeClickHandler implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        // A non-String argument throws ClassCastException here, before anything is tracked; null
        // passes the cast.
        String first = (String) p0;
        String second = (String) p1;
        // host.data.configAttributes() is read on every click, so the stat reflects host's data at
        // click time rather than at construction.
        onTrack.invoke(tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent.NEXT_EPISODE, host.data.configAttributes().getStat());
        onNav.invoke(first, second);
        return kotlin.Unit.INSTANCE;
    }

    public NextEpisodeClickHandler(kotlin.jvm.functions.Function2 onTrack, tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.PlaybackState.PlaybackSuccess host, kotlin.jvm.functions.Function2 onNav) {
        this.onTrack = onTrack;
        this.host = host;
        this.onNav = onNav;
    }
    
    public final kotlin.jvm.functions.Function2 onTrack;
    public final tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.PlaybackState.PlaybackSuccess host;
    public final kotlin.jvm.functions.Function2 onNav;
}
