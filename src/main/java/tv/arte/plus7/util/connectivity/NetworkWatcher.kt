/*
 * Tracks whether any internet-capable network is available and publishes Online or Offline into
 * LiveData on the main dispatcher. A lifecycle owner drives it: onStart seeds the status from a
 * one-off check and registers the network callback, while onStop clears the tracked networks,
 * unregisters the callback and swaps the coroutine job. Each callback event updates a shared
 * network set under networksMutex, then updateConnection derives the status from whether that set
 * is empty. A second mutex serializes the writes to the status, which also fire the application's
 * ready hook when the status becomes Online.
 */
package tv.arte.plus7.util.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkRequest
import kotlinx.coroutines.sync.Mutex
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLog
import tv.arte.plus7.core.ui.tempshared.ArteSharedApplication
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.common.network.isNetworkConnected
import tv.arte.plus7.service.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.service.coroutine.DispatcherProvider
import java.util.Collections

@SuppressLint("MissingPermission")
class NetworkWatcher(
    val context: Context,
    val dispatcherProvider: DispatcherProvider,
) : BoundCoroutineDelegate(Job()), DefaultLifecycleObserver {

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val connectionState = MutableLiveData<NetworkStatus>()
    /**
     * Same LiveData object as connectionState, exposed under a second name.
     */
    val publicState: MutableLiveData<NetworkStatus> = connectionState

    val activeNetworks = Collections.synchronizedSet(mutableSetOf<Network>())
    val mutex = Mutex()
    private val networksMutex = Mutex()

    private suspend fun updateConnection(isConnected: Boolean) {
        mutex.withLock {
            withContext(dispatcherProvider.main()) {
                val newConnectionState = if (isConnected) {
                    NetworkStatus.Online.INSTANCE
                } else {
                    NetworkStatus.Offline.INSTANCE
                }

                // Comparing against the current value means onAppReady runs on null to Online and
                // Offline to Online, but not on Online to Online.
                if (newConnectionState != connectionState.value) {
                    if (newConnectionState is NetworkStatus.Online) {
                        (context as? ArteSharedApplication)?.onAppReady()
                    }
                }
                // Written even when unchanged, so observers are notified on every update.
                connectionState.value = newConnectionState
            }
        }
    }

    /*
     * Activation is done by using LifeCycle's onStart/onStop
     */

    override fun onStart(owner: LifecycleOwner) {
        launch {
            try {
                // Seeds a status before registering, since callbacks only report networks as they
                // appear.
                updateConnection(isNetworkConnected(connectivityManager))
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().addCapability(NET_CAPABILITY_INTERNET).build(),
                    networkCallback
                )
            } catch (e: Exception) {
                AppLog.error(e)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        try {
            // Emptied so that after a later onStart the set is rebuilt only from fresh onAvailable
            // calls.
            activeNetworks.clear()
            connectivityManager.unregisterNetworkCallback(networkCallback)
            job.cancel()
            // A cancelled Job cannot start children, so a fresh one is needed for coroutines after
            // the next onStart.
            job = Job()
        } catch (e: Exception) {
            AppLog.error(e)
        }
    }

    /**
     * Queries the system each time and does not read the LiveData.
     */
    val isConnected: Boolean
        get() = isNetworkConnected(connectivityManager)

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            launch {
                withContext(dispatcherProvider.io()) {
                    // Holding the lock across the change and the emptiness check keeps concurrent
                    // events from publishing a status based on a stale set.
                    networksMutex.withLock {
                        activeNetworks.add(network)
                        updateConnection(activeNetworks.isNotEmpty())
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            launch {
                withContext(dispatcherProvider.io()) {
                    networksMutex.withLock {
                        // With networks A and B, losing A leaves B and stays Online; losing B as
                        // well empties the set and publishes Offline.
                        activeNetworks.remove(network)
                        updateConnection(activeNetworks.isNotEmpty())
                    }
                }
            }
        }
    }
}
