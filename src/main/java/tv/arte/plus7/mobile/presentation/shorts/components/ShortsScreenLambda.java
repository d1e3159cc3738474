/*
 * Restart callback that calls ShortsScreenKt.ShortContainer again with twenty-five captured
 * inputs, from item through active, followed by the composer from its first argument and three
 * flag words. All inputs are fixed at construction, so repeated restarts of one instance always
 * describe the same page, including its index and isCurrent flag.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link kotlin.jvm.functions.Function2} for composable content.
 */
public final class ShortsScreenLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // Only changed is OR-ed with 1, for example 6 becomes 7, while changed1 and changed2 pass
        // through updateChangedFlags without that bit. The second argument must be a Number, and
        // its value is discarded.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        // The argument order matches the constructor exactly, with the composer placed after
        // active and the flag words last in the order changed, changed1, changed2. Because many
        // parameters share a type, such as isCurrent, muted and active, or the Function2
        // callbacks, a mismatch compiles and only shows up as wrong behaviour.
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsScreenKt.ShortContainer(item, agfTracker, evdevioTracker, preferences, sstApp, isCurrent, index, muted, resolution, onEngagementAction, onCtaAction, onClick, onRetry, onSeek, onItemSelected, onEvent, onTrackEvent, onNextEpisode, onAllEpisodes, buildConfigValues, installerProvider, source, onLinkClick, onBackVideo, active, composer, $changed, $changed1, $changed2);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Nothing is checked or copied: item, the trackers, preferences and every callback are stored
     * by reference and passed on later, so a mutable object changed afterwards is seen at the next
     * restart.
     */
    public ShortsScreenLambda(tv.arte.plus7.mobile.presentation.shorts.ShortItem item, app.playback.AgfTracker agfTracker, app.playback.EvdevioTracker evdevioTracker, tv.arte.plus7.core.preferences.PreferenceFactory preferences, sst.model.SSTApp sstApp, boolean isCurrent, int index, boolean muted, tv.arte.plus7.core.model.video.VideoResolution resolution, kotlin.jvm.functions.Function2 onEngagementAction, kotlin.jvm.functions.Function0 onCtaAction, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onSeek, kotlin.jvm.functions.Function3 onItemSelected, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function2 onTrackEvent, kotlin.jvm.functions.Function2 onNextEpisode, kotlin.jvm.functions.Function2 onAllEpisodes, app.settings2.BuildConfigValues buildConfigValues, app.installer.InstallerProvider installerProvider, tv.arte.plus7.mobile.presentation.shorts.ShortsSource source, kotlin.jvm.functions.Function2 onLinkClick, kotlin.jvm.functions.Function0 onBackVideo, boolean active, int changed, int changed1, int changed2) {
        this.item = item;
        this.agfTracker = agfTracker;
        this.evdevioTracker = evdevioTracker;
        this.preferences = preferences;
        this.sstApp = sstApp;
        this.isCurrent = isCurrent;
        // index is forwarded as a plain int, with no range check here.
        this.index = index;
        this.muted = muted;
        this.resolution = resolution;
        this.onEngagementAction = onEngagementAction;
        this.onCtaAction = onCtaAction;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.onSeek = onSeek;
        this.onItemSelected = onItemSelected;
        this.onEvent = onEvent;
        this.onTrackEvent = onTrackEvent;
        this.onNextEpisode = onNextEpisode;
        this.onAllEpisodes = onAllEpisodes;
        this.buildConfigValues = buildConfigValues;
        this.installerProvider = installerProvider;
        this.source = source;
        this.onLinkClick = onLinkClick;
        this.onBackVideo = onBackVideo;
        this.active = active;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }
    
    public final tv.arte.plus7.mobile.presentation.shorts.ShortItem item;
    public final app.playback.AgfTracker agfTracker;
    public final app.playback.EvdevioTracker evdevioTracker;
    public final tv.arte.plus7.core.preferences.PreferenceFactory preferences;
    public final sst.model.SSTApp sstApp;
    public final boolean isCurrent;
    public final int index;
    public final boolean muted;
    public final tv.arte.plus7.core.model.video.VideoResolution resolution;
    public final kotlin.jvm.functions.Function2 onEngagementAction;
    public final kotlin.jvm.functions.Function0 onCtaAction;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final kotlin.jvm.functions.Function3 onItemSelected;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final kotlin.jvm.functions.Function2 onTrackEvent;
    public final kotlin.jvm.functions.Function2 onNextEpisode;
    public final kotlin.jvm.functions.Function2 onAllEpisodes;
    public final app.settings2.BuildConfigValues buildConfigValues;
    public final app.installer.InstallerProvider installerProvider;
    public final tv.arte.plus7.mobile.presentation.shorts.ShortsSource source;
    public final kotlin.jvm.functions.Function2 onLinkClick;
    public final kotlin.jvm.functions.Function0 onBackVideo;
    public final boolean active;
    public final int changed;
    public final int changed1;
    public final int changed2;
}
