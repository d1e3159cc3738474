/*
 * Zero-argument click callback that first reports the ALL_EPISODES button event through onTrack,
 * then passes the two captured strings, unchanged and in order, to onNav.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Click tracking
 *
 */
public final class AllEpisodesClickHandler implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        // Tracking runs before navigation, so if onTrack throws, onNav is never reached.
        onTrack.invoke(tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent.ALL_EPISODES);
        onNav.invoke(first, second);
        return kotlin.Unit.INSTANCE;
    }

    public AllEpisodesClickHandler(kotlin.jvm.functions.Function1 onTrack, kotlin.jvm.functions.Function2 onNav, String first, String second) {
        this.onTrack = onTrack;
        this.onNav = onNav;
        this.first = first;
        this.second = second;
    }
    
    public final kotlin.jvm.functions.Function1 onTrack;
    public final kotlin.jvm.functions.Function2 onNav;
    public final String first;
    public final String second;
}
