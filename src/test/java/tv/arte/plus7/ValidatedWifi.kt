/*
 * Makes Robolectric's ConnectivityManager report a connected Wi-Fi network. It sets both the
 * legacy NetworkInfo view and a NetworkCapabilities view with internet, validated and Wi-Fi
 * transport.
 */
package tv.arte.plus7

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Puts the device of [context] on a validated Wi-Fi network, so a job's network requirement holds. */
fun onValidatedWifi(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    // The arguments are: CONNECTED detailed state, TYPE_WIFI, subtype 0, available, and CONNECTED
    // state.
    shadowOf(connectivity).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED,
        ),
    )
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    // The capabilities are attached to the current activeNetwork, so code that looks them up from
    // the active network finds these.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
