package tv.arte.plus7.leanback.service.previewchannels

import android.media.tv.TvContract
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.resetWorkManager

/**
 * Set-up of the TV tests whose workers fill the TV provider from the content API: the local
 * stand-in server as the environment host, the TV Application, a [FakeTvProvider] in the TV
 * provider's place and WorkManager made afresh for this Application. The subclass's own `@Before`
 * runs after this one.
 */
abstract class TvProviderFixture {

    protected lateinit var server: LocalServer
    protected lateinit var provider: FakeTvProvider
    protected lateinit var app: ArteTvApplication

    @Before
    fun startTvProvider() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        app = RuntimeEnvironment.getApplication() as ArteTvApplication
        provider = Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // WorkManager is not initialized by hand: its first use initializes it from the TV
        // Application's own configuration, whose worker factory builds the workers. It runs work
        // only in the app's default process, which a device names after the package.
        app.applicationInfo.processName = app.packageName
        // WorkManager keeps its instance in statics that outlive an earlier test's application.
        // Its first use comes at once, from this Application: a worker or channel setup an earlier
        // test left running would otherwise get there first and bind WorkManager to its own
        // Application, whose workers then fill that test's provider instead of this one.
        resetWorkManager(app)
    }

    @After
    fun stopServer() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }
}
