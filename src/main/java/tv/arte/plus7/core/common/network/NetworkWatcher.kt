/*
 * Tracks whether any internet-capable network is available and publishes it as Online or Offline
 * LiveData, always set on the main dispatcher. On onStart it publishes an initial state from
 * isNetworkConnected, then registers a callback whose onAvailable and onLost events update a set
 * of active networks under a mutex and push the result through updateConnection. A switch to
 * Online resets the context if it is a Playable. onStop clears the set, unregisters the callback
 * and replaces the coroutine job, so onStart and onStop are meant to alternate.
 */
package tv.arte.plus7.core.common.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.playback3.Playable
import tv.arte.plus7.core.common.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.core.common.coroutine.DispatcherProvider

@SuppressLint("MissingPermission")
class NetworkWatcher(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider
) : BoundCoroutineDelegate(Job()), DefaultLifecycleObserver {

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val mutableConnectionState = MutableLiveData<NetworkStatus>()
    val connectionState: LiveData<NetworkStatus> = mutableConnectionState

    /**
     * Networks currently reported as available; connected means the set is non-empty, so losing
     * one of two networks keeps the state Online.
     */
    private val activeNetworks = mutableSetOf<Network>()
    private val updateMutex = Mutex()
    private val networksMutex = Mutex()

    private val connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            launch {
                withContext(dispatcherProvider.getDefaultDispatcher()) {
                    networksMutex.withLock {
                        // onStop clears this set without taking networksMutex, which is why the
                        // set is also guarded by synchronized here.
                        val connected = synchronized(activeNetworks) {
                            activeNetworks.add(network)
                            activeNetworks.isNotEmpty()
                        }
                        updateConnection(connected)
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            launch {
                withContext(dispatcherProvider.getDefaultDispatcher()) {
                    networksMutex.withLock {
                        val connected = synchronized(activeNetworks) {
                            activeNetworks.remove(network)
                            activeNetworks.isNotEmpty()
                        }
                        updateConnection(connected)
                    }
                }
            }
        }
    }

    private suspend fun updateConnection(isConnected: Boolean) {
        updateMutex.withLock {
            withContext(dispatcherProvider.getMainDispatcher()) {
                val newState = if (isConnected) NetworkStatus.Online.INSTANCE else NetworkStatus.Offline.INSTANCE

                // The reset runs only when the state changes to Online, for example Offline to
                // Online or the first value after null, not on repeated Online updates, while the
                // value below is still assigned every time.
                if (mutableConnectionState.value != newState) {
                    // Coming back online: let the app context react if it supports it
                    if (newState is NetworkStatus.Online) {
                        (context as? Playable)?.reset()
                    }
                }

                mutableConnectionState.value = newState
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        launch {
            try {
                // Publishes a state from the current connection before any callback event arrives.
                updateConnection(isNetworkConnected(connectivityManager))

                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
                connectivityManager.registerNetworkCallback(request, connectivityManagerCallback)
            } catch (ex: Exception) {
                // Failures to register are only logged, so the state keeps its last value.
                AppLogger.d(ex)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        try {
            // Clearing the set first means networks seen before the stop cannot keep the state
            // Online after the next start.
            synchronized(activeNetworks) { activeNetworks.clear() }
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
            // Cancel running work and start over with a fresh job for the next start
            job.cancel(null)
            job = Job()
        } catch (ex: Exception) {
            AppLogger.d(ex)
        }
    }
}
