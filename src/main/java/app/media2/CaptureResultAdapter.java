package app.media2;

import android.hardware.camera2.TotalCaptureResult;

import app.teaser.tvguide.WorkQueue;

import androidx.media3.common.Player;

import support.Callbacks;
import support.ValueConsumer;

/**
 * As a consumer it prepares the given Player. Capture checks always pass true to
 * WorkQueue.matchesResult.
 */
public final class CaptureResultAdapter
    implements Callbacks.Callback, ValueConsumer, androidx.appcompat.widget.d_2.d_3, WorkQueue.CaptureWait.Checker {

    @Override public void accept(Object arg) {
        ((Player) arg).prepare();
    }

    @Override public boolean matchesCapture(TotalCaptureResult captureResult) {
        return WorkQueue.matchesResult(captureResult, true);
    }

    @Override public void invoke(Object arg) {
        ((PlaybackEventListener) arg).getClass();
    }
}
