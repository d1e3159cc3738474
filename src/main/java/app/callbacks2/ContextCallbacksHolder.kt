/*
 * Holds a single ComponentCallbacks, taken either from the application or from a PlaybackCallbacks
 * object and fixed at construction.
 */
package app.callbacks2

import android.content.ComponentCallbacks
import app.di.InjectableApplication
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks

class ContextCallbacksHolder {

    val callbacks: ComponentCallbacks

    constructor(context: InjectableApplication) {
        callbacks = context
    }

    constructor(playbackCallbacks: PlaybackCallbacks) {
        callbacks = playbackCallbacks
    }

}
