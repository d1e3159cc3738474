/*
 * Runs one of four unrelated jobs picked by an integer type code given at construction, with two
 * untyped payload objects whose casts depend on that code. Type 0 sends a GET request for a wallet
 * URL with a redirect handler and posts the outcome to the loading activity's live data. Type 1
 * asks a launcher to stop a work item, and type 2 obtains an output surface and registers it with
 * the processor's renderer. Any other code delivers a media player message. Each code must be
 * paired with payloads of the matching types, or the casts throw.
 */
package app.urbanairship.actions;

import android.net.Uri;
import android.view.Surface;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.I_2;
import androidx.media3.exoplayer.Z_2;

import camera.SurfaceOutput;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.actions.WalletLoadingActivity;
import com.urbanairship.http.RequestException;

import executors.CameraExecutor;

import java.util.Map;

import mediautil.MediaLog;

import surfaces.SurfaceCloseHandler;
import surfaces.SurfaceProcessor;

import work.WorkStopRequest;

/**
 * Runnable whose work is chosen by the task type.
 */
public final class BackgroundTask implements Runnable {

    public final int taskType;
    public final Object first;
    public final Object second;

    /**
     * typeId decides how obj0 and obj1 are cast in run(); nothing is checked here.
     */
    public BackgroundTask(int typeId, Object obj0, Object obj1) {
        taskType = typeId;
        first = obj0;
        second = obj1;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                {
                    // Resolves the wallet URL through a redirect and posts the outcome
                    Uri url = (Uri) this.second;
                    // Every outcome is sent with postValue, which may be called from a background
                    // thread, and is not set directly.
                    MutableLiveData resultLiveData = ((WalletLoadingActivity) this.first).f;
                    try {
                        UALog.d("Runner starting");
                        com.urbanairship.http.d_2 requestSession = UAirship.g().m.b;
                        Map<String, String> headers = kotlin.collections.A_2.l();
                        // HttpRedirectHandler maps a 3xx response to its Location header and any
                        // other status to null; a null location here leads to a result with
                        // neither URI nor error.
                        Object location = requestSession.b(
                                new com.urbanairship.http.e_2(url, "GET", null, null, headers, false),
                                new HttpRedirectHandler()).b;
                        if (location != null) {
                            Uri uri = Uri.parse((String) location);
                            resultLiveData.postValue(new WalletLoadingActivity.a_2(uri, null));
                        } else {
                            UALog.w("No result found for Wallet URL, finishing action.");
                            resultLiveData.postValue(new WalletLoadingActivity.a_2(null, null));
                        }
                    } catch (RequestException e) {
                        // A request failure is posted together with a null URI instead of
                        // propagating, so this branch does not throw for it.
                        resultLiveData.postValue(new WalletLoadingActivity.a_2(null, e));
                    }
                }
                return;
            case 1:
                {
                    ((WorkStopRequest) this.first).launcher.stopWork((androidx.work.impl.t_2) this.second, 3);
                }
                return;
            case 2:
                {
                    SurfaceProcessor processor = (SurfaceProcessor) this.first;
                    CameraExecutor executor = processor.executor;
                    SurfaceOutput output = (SurfaceOutput) this.second;
                    // The surface is registered with the renderer and then recorded in
                    // outputSurfaces under its output, so the processor can look it up again for
                    // that output.
                    Surface surface = output.getSurface(executor, new SurfaceCloseHandler(processor, output));
                    processor.renderer.registerSurface(surface);
                    processor.outputSurfaces.put(output, surface);
                }
                return;
            default:
                {
                    final Z_2 message = (Z_2) this.second;
                    ((I_2) this.first).getClass();
                    try {
                        // Synchronizing on the message with an empty block only acquires and
                        // releases its monitor before delivery.
                        synchronized (message) {
                        }
                        try {
                            message.a.v(message.d, message.e);
                        } finally {
                            // The finally block runs message.b(true) whether delivery succeeds or
                            // throws.
                            message.b(true);
                        }
                        return;
                    } catch (ExoPlaybackException e) {
                        MediaLog.e(
                                "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        // A playback exception is logged and rethrown unchecked, because run()
                        // cannot declare checked exceptions.
                        throw new RuntimeException(e);
                    }
                }
        }
    }
}
