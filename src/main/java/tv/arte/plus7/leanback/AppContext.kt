package tv.arte.plus7.leanback

import android.app.ActivityManager
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.codec.CodecCatalog
import app.playback3.Playable
import app.settings2.BuildConfigValues
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import injection.TvComponent
import injection.TvComponentImpl
import injection.TvInjector
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.leanback.service.TvWorkerFactory

/**
 * Base of the TV app's Application: builds the app's component and, before the subclass's
 * onCreate runs on, injects the Application through it.
 */
abstract class AppContext : Application(), TvInjector, Configuration.Provider, Playable, GeneratedComponentManager<Any> {

    /**
     * Build facts of the app (version, flavour), injected.
     */
    abstract var buildConfigValuesInjection: BuildConfigValues

    /**
     * Whether the app receives Cast sessions.
     */
    open val isCastEnabled: Boolean = false

    /**
     * The preferences of the app, injected.
     */
    lateinit var preferenceFactory: PreferenceFactory

    /**
     * Factory of the TV app's workers, handed to WorkManager through [Configuration.Provider].
     */
    lateinit var workerFactory: TvWorkerFactory

    /**
     * WorkManager reads this when it is first used, so workerFactory must already be injected by
     * then or the lateinit access throws. Only errors are logged.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.ERROR)
            .build()

    // Set before injection runs, so a repeated onCreate never injects again.
    private var injected = false

    private val componentLazy = lazy { TvComponentImpl(ApplicationContextModule(this)) }

    override fun component(): TvComponent = componentLazy.value

    /** The decoders this device offers, listed once when first asked for. */
    private val codecCatalog by lazy { CodecCatalog() }

    /** The network came back: the TV app has nothing to resume. */
    override fun reset() = Unit

    /** Whether an activity of the app is started. */
    override fun isActive(): Boolean = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun getState(): CodecCatalog = codecCatalog

    /** Low-RAM devices get the lighter image caches and player buffers. */
    override fun isEnabled(): Boolean = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    override fun getTitle(): String = buildConfigValuesInjection.versionName

    override fun getConfig(): BuildConfigValues = buildConfigValuesInjection

    override fun tvComponent(): TvComponent = component()

    /** What entry points (the account authenticator's) take their objects from: the shared singleton component. */
    override fun generatedComponent(): Any = (component() as TvComponentImpl).singletonComponent

    override fun onCreate() {
        if (!injected) {
            injected = true
            // Throws ClassCastException for any subclass other than ArteTvApplication.
            component().injectArteTvApplication(this as ArteTvApplication)
        }
        // Injection runs first so the subclass's onCreate already sees injected fields.
        super.onCreate()
    }
}
