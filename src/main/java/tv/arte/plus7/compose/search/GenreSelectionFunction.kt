/*
 * Adapts a function reference into a genre callback that starts the view model's genre change in a
 * coroutine instead of running it inline.
 */
package tv.arte.plus7.compose.search

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import tv.arte.plus7.compose.search.models.SearchGenreTV

internal class GenreSelectionFunction(
    arity: Int, receiver: Any?, owner: Class<*>?,
    name: String, signature: String, flags: Int
) : FunctionReferenceImpl(
    arity, receiver, owner, name, signature, flags
),
    Function1<SearchGenreTV, Unit> {
    override fun invoke(p1: SearchGenreTV) {
        onGenreSelected(p1)
    }

    fun onGenreSelected(genre: SearchGenreTV) {
        // The receiver must be a SearchComposeViewmodelTv or the cast fails, and the launch
        // returns at once without waiting for the genre change.
        val viewModel = receiver as SearchComposeViewmodelTv
        viewModel.viewModelScope.launch {
            viewModel.onGenreChanged(genre)
        }
    }
}
