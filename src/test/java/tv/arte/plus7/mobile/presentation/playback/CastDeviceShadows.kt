/*
 * Replaces the Cast framework's context, session manager, session and media client with
 * Robolectric shadows, and makes Play services report as available. The shadow constructors do
 * nothing, and the shadow getters answer from the shared CastDevice object. Tests drive the device
 * through CastDevice. Setting media makes the session manager report a session whose media client
 * returns that media. changeState notifies the listeners the app added through the context.
 * CastDevice is a process-wide object, so its state carries over from one test to the next unless
 * reset is called. Instances are built by reflection with null arguments, which works because the
 * matching shadow constructors ignore them.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A device with Play services and a Cast device on its network, for the Cast framework's classes
 * (Robolectric's device has no Play services, so the app asks for no cast context there). The
 * framework's context, session manager, session and media client answer from [CastDevice]; their
 * constructors, which bind to Play services, are skipped.
 * Needs these classes in `instrumentedPackages`.
 */
object CastDevice {
    /** The framework's cast state: a device is there, none connected. */
    var state = CastState.NOT_CONNECTED
    /**
     * Listeners the app adds through the shadowed context; changeState calls each of them and
     * reset empties the list.
     */
    val stateListeners = mutableListOf<CastStateListener>()
    /**
     * Listeners added through the shadowed session manager, of every session type in one list;
     * only that shadow adds and removes entries.
     */
    val sessionListeners = mutableListOf<SessionManagerListener<*>>()
    /**
     * The last credentials the app set through the context's setLaunchCredentialsData, kept for
     * tests to check; null until then.
     */
    var credentials: CredentialsData? = null

    /** The media the connected session's receiver plays; null: no session. */
    var media: MediaInfo? = null

    /**
     * Cached instances: each is built on first request and reused until reset sets it back to
     * null.
     */
    private var context: CastContext? = null
    private var options: CastOptions? = null
    private var session: CastSession? = null

    /**
     * Returns every var to its start value, but sessionManager is lazy and is not touched here, so
     * one instance serves every test in the process.
     */
    fun reset() {
        state = CastState.NOT_CONNECTED
        stateListeners.clear()
        sessionListeners.clear()
        credentials = null
        media = null
        context = null
        options = null
        session = null
    }

    /** The cast options, from the options provider the app's manifest names, as the framework reads them. */
    fun options(app: Context): CastOptions = options ?: run {
        // Reads the application's manifest meta-data under the framework's options-provider key;
        // the !! throws if the manifest names no provider.
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // The provider class needs a no-argument constructor, which this reflective call requires.
        val provider = Class.forName(info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        provider.getCastOptions(app)
    }.also { options = it }

    /**
     * The parameter types must match the CastContext constructor exactly for reflection to find
     * it. The null collaborators reach the shadow's empty __constructor__, so nothing binds to
     * Play services. The first app passed wins, since the result is cached.
     */
    fun context(app: Context): CastContext = context ?: ReflectionHelpers.callConstructor(
        CastContext::class.java,
        ClassParameter.from(Context::class.java, app),
        ClassParameter.from(CastOptions::class.java, null),
        ClassParameter.from(List::class.java, null),
        ClassParameter.from(com.google.android.gms.internal.cast.zzbf::class.java, null),
        ClassParameter.from(com.google.android.gms.cast.internal.zzn::class.java, null),
    ).also { context = it }

    val sessionManager: SessionManager by lazy {
        ReflectionHelpers.callConstructor(
            SessionManager::class.java,
            ClassParameter.from(com.google.android.gms.cast.framework.zzay::class.java, null),
            ClassParameter.from(Context::class.java, null),
        )
    }

    /**
     * Null while media is null, and the session manager shadow then reports no current session.
     * Once media is set, the session is built once and cached, so clearing media hides the session
     * without discarding it.
     */
    fun session(): CastSession? = media?.let {
        session ?: ReflectionHelpers.callConstructor(
            CastSession::class.java,
            ClassParameter.from(Context::class.java, null),
            ClassParameter.from(String::class.java, "category"),
            ClassParameter.from(String::class.java, "session"),
            ClassParameter.from(CastOptions::class.java, null),
            ClassParameter.from(com.google.android.gms.internal.cast.zzbf::class.java, null),
            ClassParameter.from(com.google.android.gms.cast.framework.media.internal.zzu::class.java, null),
        ).also { session = it }
    }

    /** The device's state changes: the framework tells the context's listeners. */
    fun changeState(newState: Int) {
        // The state is stored before notifying, so a listener that calls getCastState sees the new
        // value.
        state = newState
        // Iterates over a copy, so a listener may add or remove listeners during its call without
        // breaking the loop.
        stateListeners.toList().forEach { it.onCastStateChanged(newState) }
    }
}

/**
 * Every availability check reports success, so the app follows its path for a device with Play
 * services.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnTheDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * Answers from CastDevice rather than the framework's own state; every getter reads shared values,
 * so separate contexts agree.
 */
@Implements(CastContext::class)
class CastContextOfTheDevice {
    @Implementation
    protected fun __constructor__(
        context: Context,
        options: CastOptions?,
        providers: List<*>?,
        a: com.google.android.gms.internal.cast.zzbf?,
        b: com.google.android.gms.cast.internal.zzn?,
    ) {}

    /**
     * Tests see changeState's value both through listeners and through later polls.
     */
    @Implementation
    fun getCastState(): Int = CastDevice.state

    /**
     * Reads through CastDevice.options with the Robolectric application, whatever options the
     * constructor was given.
     */
    @Implementation
    fun getCastOptions(): CastOptions = CastDevice.options(RuntimeEnvironment.getApplication())

    @Implementation
    fun getSessionManager(): SessionManager = CastDevice.sessionManager

    /**
     * A selector for the default media receiver's cast category, built fresh on each call and
     * independent of the app's options.
     */
    @Implementation
    fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
        .build()

    @Implementation
    fun addCastStateListener(listener: CastStateListener) {
        CastDevice.stateListeners += listener
    }

    @Implementation
    fun removeCastStateListener(listener: CastStateListener) {
        CastDevice.stateListeners -= listener
    }

    @Implementation
    fun setLaunchCredentialsData(data: CredentialsData) {
        CastDevice.credentials = data
    }

    /**
     * Each static entry point returns the one cached context. The Task variant completes at once
     * and ignores the executor.
     */
    companion object {
        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> = Tasks.forResult(CastDevice.context(context))

        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = CastDevice.context(context)

        @JvmStatic
        @Implementation
        fun zzb(context: Context): CastContext = CastDevice.context(context)
    }
}

/**
 * The current session exists only while CastDevice.media is set, because it comes from
 * CastDevice.session.
 */
@Implements(SessionManager::class)
class SessionManagerOfTheDevice {
    @Implementation
    fun getCurrentCastSession(): CastSession? = CastDevice.session()

    /**
     * The type argument is ignored, and a listener added twice appears twice in the list.
     */
    @Implementation
    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        CastDevice.sessionListeners += listener
    }

    @Implementation
    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        CastDevice.sessionListeners -= listener
    }
}

/**
 * An empty Session constructor; the CastSession shadow extends this class, matching the
 * framework's class hierarchy.
 */
@Implements(Session::class)
open class SessionOfTheDevice {
    @Implementation
    protected fun __constructor__(context: Context?, category: String?, sessionId: String?) {}
}

@Implements(CastSession::class)
class CastSessionOfTheDevice : SessionOfTheDevice() {
    @Implementation
    protected fun __constructor__(
        context: Context?,
        category: String?,
        sessionId: String?,
        options: CastOptions?,
        a: com.google.android.gms.internal.cast.zzbf?,
        b: com.google.android.gms.cast.framework.media.internal.zzu?,
    ) {}

    /**
     * Builds a new media client on each call; its shadow constructor ignores the null argument,
     * and every instance reads the same CastDevice.media.
     */
    @Implementation
    fun getRemoteMediaClient(): RemoteMediaClient = ReflectionHelpers.callConstructor(
        RemoteMediaClient::class.java,
        ClassParameter.from(com.google.android.gms.cast.internal.zzar::class.java, null),
    )
}

@Implements(RemoteMediaClient::class)
class RemoteMediaClientOfTheDevice {
    @Implementation
    protected fun __constructor__(a: com.google.android.gms.cast.internal.zzar?) {}

    @Implementation
    fun getMediaInfo(): MediaInfo? = CastDevice.media
}
