package tv.arte.plus7.core.ui.usecases

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.ContentApiFixture

/**
 * The other-language check of a page that failed to load, asked of the content API (the local
 * stand-in server) in every language but the app's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckAvailableLanguagesUsecaseTest : ContentApiFixture("languages-usecase-test") {

    private lateinit var usecase: CheckAvailableLanguagesUsecase

    @Before
    fun setUp() {
        usecase = CheckAvailableLanguagesUsecase(facade)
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
