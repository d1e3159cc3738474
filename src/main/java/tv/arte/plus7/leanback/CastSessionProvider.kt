package tv.arte.plus7.leanback

import java.util.concurrent.Callable

/**
 * The TV app's answer to a Cast sender's launch request, run by [CastReceiverOptionsProvider]'s
 * launch request check on the main thread: the TV app takes every launch a sender asks for.
 */
class CastSessionProvider(
    val launchRequest: com.google.android.gms.cast.tv.CastLaunchRequest,
    val optionsProvider: CastReceiverOptionsProvider
) : Callable<Boolean> {

    override fun call(): Boolean = true
}
