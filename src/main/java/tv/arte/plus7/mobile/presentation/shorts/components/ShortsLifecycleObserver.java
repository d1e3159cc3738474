package tv.arte.plus7.mobile.presentation.shorts.components;

import app.tracking.ContentVideoTracker;
import evrirex.analytics.ShortsEvrirexTracker;
import tv.arte.plus7.core.model.serversidetracking.SSTAction;

/**
 * LifecycleEventObserver for Shorts playback (lifecycle-based, with state handling)
 */
public final class ShortsLifecycleObserver implements androidx.lifecycle.s_2 {
    /**
     * Only ON_PAUSE and ON_DESTROY do anything. Every other event reaches default and is ignored.
     */
    @Override
    public final void f(androidx.lifecycle.u_2 source, androidx.lifecycle.Lifecycle.Event event) {
        // The tracker is read once, so every call below uses the instance present when the event
        // arrived. It may be null.
        ContentVideoTracker tracker = controller.trackingHelper;
        switch (event) {
        case ON_PAUSE:
            // This is set on every pause, before wasPlaying is checked, so it is true even when
            // nothing was playing.
            appPaused.setValue(Boolean.TRUE);

            // wasPlaying must hold a non-null Boolean, or unboxing throws.
            if (((Boolean) wasPlaying.getValue()).booleanValue()) {
                pa.a_2.a.l(F6.a_2.c("ShortsPlayerManager onAppPaused - ", controller.getTitle()));
                
                controller.player.c();
                
                if (tracker != null) {
                    tracker.trackStop(false, true);
                }
                if (tracker != null) {
                    tracker.onActivityPause();
                }
                if (tracker != null) {
                    tracker.trackPause(true);
                }
                controller.sendSstEvent(SSTAction.VIDEO_PAUSED);
                
                // Listeners hear false only after the tracker calls and the SST pause event have
                // been sent.
                onPlayingChanged.invoke(Boolean.FALSE);
            }
            
            // Evrirex tracking
            ShortsEvrirexTracker evrirexTracker = controller.evrirexTracker;
            // This runs whether or not playback was active. A null session is skipped.
            evrirexTracker.logWithSession("Pausing Shorts EvrirexSession");
            io.evrirex.streamanalytics.SessionController session = evrirexTracker.getSession();
            if (session != null) {
                session.stopPlayback();
            }
            
            break;

        case ON_DESTROY:
            // The stop event and tracker destroy need both the foreground state and stopOnDestroy
            // to be true.
            if (((Boolean)isInForeground.getValue()).booleanValue()) {
                if (stopOnDestroy) {
                    controller.sendSstEvent(SSTAction.VIDEO_STOPPED);
                    if (tracker != null) {
                        tracker.onActivityDestroy();
                    }
                }
            }
            // The player is released on every destroy, whatever the two checks above decided.
            controller.releasePlayer();
            break;
        default:
            break;

        }
    }

    public ShortsLifecycleObserver(tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerManager controller, kotlin.jvm.functions.Function1 onPlayingChanged, boolean stopOnDestroy, androidx.compose.runtime.MutableState appPaused, androidx.compose.runtime.MutableState wasPlaying, androidx.compose.runtime.MutableState isInForeground) {
        this.controller = controller;
        this.onPlayingChanged = onPlayingChanged;
        this.stopOnDestroy = stopOnDestroy;
        this.appPaused = appPaused;
        this.wasPlaying = wasPlaying;
        this.isInForeground = isInForeground;
    }

    public final tv.arte.plus7.mobile.presentation.shorts.components.ShortsPlayerManager controller;
    public final kotlin.jvm.functions.Function1 onPlayingChanged;
    public final boolean stopOnDestroy;
    public final androidx.compose.runtime.MutableState appPaused;
    public final androidx.compose.runtime.MutableState wasPlaying;
    public final androidx.compose.runtime.MutableState isInForeground;
}
