package tv.arte.plus7.core.ui.usecases

import emac.EmacDataFacade
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import tv.arte.plus7.core.model.emac.EmacPaths
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.LanguageContentCheck

/**
 * Finds the other languages in which a program or collection that failed to load in the app's
 * language is available.
 */
class CheckAvailableLanguagesUsecase(
    private val emacDataFacade: EmacDataFacade,
) {
    enum class TYPE(val path: String) {
        PROGRAM(EmacPaths.PROGRAMS),
        COLLECTION(EmacPaths.COLLECTIONS),
    }

    /**
     * Asks for the page in every other language at once. Success holds the languages that answered
     * (in enum order); with none, the original failure is returned.
     */
    suspend fun execute(
        type: TYPE,
        id: String,
        failure: Failure,
    ): Result2<Failure, List<RequestParamValues.Lang>> = coroutineScope {
        val source = emacDataFacade.dataSource
        val currentLanguage = source.getPreferredLanguage()
        val languages = RequestParamValues.Lang.entries
            .filter { it != RequestParamValues.Lang.UNKNOWN && it.requestParam != currentLanguage }
            .map { lang -> async { LanguageContentCheck(source, lang, id, type.path).invoke() } }
            .awaitAll()
            .filterNotNull()
        if (languages.isEmpty()) Result2.Error(failure) else Result2.Success(languages)
    }

    suspend operator fun invoke(
        type: TYPE,
        id: String,
        failure: Failure,
    ): Result2<Failure, List<RequestParamValues.Lang>> = execute(type, id, failure)
}
