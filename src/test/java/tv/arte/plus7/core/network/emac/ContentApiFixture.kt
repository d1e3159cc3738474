package tv.arte.plus7.core.network.emac

import android.content.Context
import app.settings2.BuildConfigValues
import emac.EmacDataFacade
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import standin.LocalServer
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.data.repository.videoblocker.franceVideoBlocker

/**
 * The content API as the tests reach it: a fresh local stand-in server per test, the environment host
 * pointed at it, the app's preferences (in [preferencesName], so no two test classes share them) and
 * the data source and facade over the server. The subclass's own `@Before` runs after this one.
 */
abstract class ContentApiFixture(private val preferencesName: String) {

    protected lateinit var server: LocalServer
    protected lateinit var context: Context
    protected lateinit var preferences: PreferenceFactory
    protected lateinit var dataSource: EmacRemoteDataSource
    protected lateinit var facade: EmacDataFacade

    @Before
    fun startContentApi() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        context = RuntimeEnvironment.getApplication()
        val buildConfig = BuildConfigValues(context)
        preferences = PreferenceFactory(
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE),
            context,
            ServerTimeProvider(),
            buildConfig,
        )
        dataSource = EmacRemoteDataSource(OkHttpClient(), EmacBaseUrl(preferences, buildConfig).baseUrl, preferences)
        facade = EmacDataFacade(dataSource)
    }

    @After
    fun stopContentApi() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    /** The video blocker the zone pagers are built with, its geolocation answering France. */
    protected fun videoBlocker() = franceVideoBlocker(context)
}
