package tv.arte.plus7.core.ui.usecases

import android.app.Application
import android.content.Context
import app.settings2.BuildConfigValues
import emac.EmacDataFacade
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.EmacBaseUrl
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The other-language check of a page that failed to load, asked of the content API (the local
 * stand-in server) in every language but the app's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckAvailableLanguagesUsecaseTest {

    private lateinit var server: LocalServer
    private lateinit var usecase: CheckAvailableLanguagesUsecase

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        val context: Context = RuntimeEnvironment.getApplication()
        val buildConfig = BuildConfigValues(context)
        val preferences = PreferenceFactory(
            context.getSharedPreferences("languages-usecase-test", Context.MODE_PRIVATE),
            context,
            ServerTimeProvider(),
            buildConfig,
        )
        val source = EmacRemoteDataSource(OkHttpClient(), EmacBaseUrl(preferences, buildConfig).baseUrl, preferences)
        usecase = CheckAvailableLanguagesUsecase(EmacDataFacade(source))
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    @Test
    fun aCollectionServedInTheOtherLanguagesIsReportedInThemButNotInTheAppLanguage() = runBlocking {
        val result = usecase(CheckAvailableLanguagesUsecase.TYPE.COLLECTION, "RC-000001", Failure.NoContent)

        // No language chosen: the app asks in German, so German is not offered again.
        assertEquals(
            Result2.Success(listOf(Lang.FRENCH, Lang.ENGLISH, Lang.SPANISH, Lang.POLISH, Lang.ITALIAN, Lang.ROMANIAN)),
            result,
        )
    }

    @Test
    fun aProgramFoundInNoLanguageGivesBackTheOriginalFailure() = runBlocking {
        val failure = Failure.NoContent
        val result = usecase.execute(CheckAvailableLanguagesUsecase.TYPE.PROGRAM, "999999-000-A", failure)

        assertEquals(Result2.Error(failure), result)
    }
}
