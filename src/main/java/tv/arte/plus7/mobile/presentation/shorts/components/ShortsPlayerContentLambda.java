/*
 * Restart callback that calls ShortsPlayerComponentsKt.VideoPlayer again with twenty-eight
 * captured inputs, from modifier through active, then the composer from its first argument and
 * three flag words. Every input is a final field set once in the constructor, so each restart
 * hands VideoPlayer identical values and callbacks. Only the composer varies from call to call.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda implementation of {@link kotlin.jvm.functions.Function2} for composable content.
 */
public final class ShortsPlayerContentLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // Only the first flag word gets bit 0 forced on, for example changed 8 becomes 9. changed1
        // and changed2 go through updateChangedFlags unchanged, so a caller must not expect bit 0
        // in them. The ignored second argument still has to be a Number.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        // Arguments are matched purely by position and follow the constructor's order exactly,
        // with the composer after active and the flag words last in the order changed, changed1,
        // changed2. Reordering a parameter here or in the constructor without the other silently
        // swaps same-typed values, such as the booleans muted, looping and autoAdvance or the
        // several Function2 callbacks.
        tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerComponentsKt.VideoPlayer(modifier, agfTracker, evdevioTracker, preferences, initial, resolution, muted, looping, autoAdvance, pendingSeek, showCaptions, fullscreen, sstApp, onBack, onClick, onRetry, onSeek, onItemSelected, onEvent, onTrackEvent, onNextEpisode, onAllEpisodes, buildConfigValues, installerProvider, source, onLinkClick, onBackVideo, active, composer, $changed, $changed1, $changed2);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The last three ints are the flag words, and all other parameters mirror VideoPlayer's
     * parameters one to one. Nothing is validated or copied, so the objects given here are the
     * ones VideoPlayer receives.
     */
    public ShortsPlayerContentLambda(androidx.compose.ui.Modifier modifier, app.playback.AgfTracker agfTracker, app.playback.EvdevioTracker evdevioTracker, tv.arte.plus7.core.preferences.PreferenceFactory preferences, tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.PlaybackState.PlaybackSuccess initial, tv.arte.plus7.core.model.video.VideoResolution resolution, boolean muted, boolean looping, boolean autoAdvance, java.lang.Boolean pendingSeek, boolean showCaptions, int fullscreen, sst.model.SSTApp sstApp, kotlin.jvm.functions.Function1 onBack, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onSeek, kotlin.jvm.functions.Function3 onItemSelected, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function2 onTrackEvent, kotlin.jvm.functions.Function2 onNextEpisode, kotlin.jvm.functions.Function2 onAllEpisodes, app.settings2.BuildConfigValues buildConfigValues, app.installer.InstallerProvider installerProvider, tv.arte.plus7.mobile.presentation.shorts.ShortsSource source, kotlin.jvm.functions.Function2 onLinkClick, kotlin.jvm.functions.Function0 onBackVideo, boolean active, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.agfTracker = agfTracker;
        this.evdevioTracker = evdevioTracker;
        this.preferences = preferences;
        this.initial = initial;
        this.resolution = resolution;
        this.muted = muted;
        this.looping = looping;
        this.autoAdvance = autoAdvance;
        // pendingSeek is a boxed Boolean and may be null. It is stored and forwarded without
        // unboxing, so null reaches VideoPlayer unchanged.
        this.pendingSeek = pendingSeek;
        this.showCaptions = showCaptions;
        this.fullscreen = fullscreen;
        this.sstApp = sstApp;
        this.onBack = onBack;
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
    
    public final androidx.compose.ui.Modifier modifier;
    public final app.playback.AgfTracker agfTracker;
    public final app.playback.EvdevioTracker evdevioTracker;
    public final tv.arte.plus7.core.preferences.PreferenceFactory preferences;
    public final tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.PlaybackState.PlaybackSuccess initial;
    public final tv.arte.plus7.core.model.video.VideoResolution resolution;
    public final boolean muted;
    public final boolean looping;
    public final boolean autoAdvance;
    public final java.lang.Boolean pendingSeek;
    public final boolean showCaptions;
    /**
     * fullscreen is an int rather than a boolean, and it is forwarded exactly as given.
     */
    public final int fullscreen;
    public final sst.model.SSTApp sstApp;
    public final kotlin.jvm.functions.Function1 onBack;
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
