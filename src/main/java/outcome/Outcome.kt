package outcome

/**
 * The result of a request: the data it brought ([Success]) or why it failed ([Error]).
 */
sealed class Outcome<out E, out T> {

    data class Error<out E>(val failure: E) : Outcome<E, Nothing>()

    data class Success<out T>(val data: T) : Outcome<Nothing, T>()

    /** Calls [onSuccess] for a [Success] and [onError] for an [Error]. */
    fun <C> fold(onSuccess: (T) -> C, onError: (E) -> C): C = when (this) {
        is Success -> onSuccess(data)
        is Error -> onError(failure)
    }
}
