package tv.arte.plus7.core.model.result

/**
 * Represents the result of an operation which can result in data or an error.
 * <br/><br/>
 * [Result2] manages that. It helps to make a clear distinction between data and error coming
 * from an asynchronous context such as a coroutine or from a local repository or an async NW
 * request.
 */
sealed class Result2<out E, out T> {

    /**
     * Represents the error case holding a [failure]
     */
    data class Error<out E>(val failure: E) : Result2<E, Nothing>()

    /**
     * Represents the success case holding a [data]
     */
    data class Success<out T>(val data: T) : Result2<Nothing, T>()

    /**
     * call [onSuccess] when called on a [Result2.Success] and [onError] for errors
     * For instance:
     *   [result.fold({}, {})]
     */
    fun <C> fold(onSuccess: (T) -> C, onError: (E) -> C): C {
        /**
         * Exactly one callback runs. Result2 is sealed with only these two subclasses, so no else
         * branch is needed, and adding a subclass breaks compilation here and in the other folds.
         */
        return when (this) {
            is Success -> onSuccess(data)
            is Error -> onError(failure)
        }
    }

    /**
     * call [onSuccess] when called on a [Result2.Success] and [onError] for errors
     * For instance:
     *   [result.foldSuspend({}, {})]
     */
    suspend fun <C> foldSuspend(onSuccess: suspend (T) -> C, onError: suspend (E) -> C): C = when (this) {
        is Success -> onSuccess(data)
        is Error -> onError(failure)
    }

    /**
     * call [onSuccess] when called on a [Result2.Success] and [onError] for errors
     * For instance:
     *   [result.consumeSuspend({}, {})]
     */
    suspend fun consumeSuspend(onSuccess: suspend (T) -> Unit, onError: suspend (E) -> Unit) = when (this) {
        is Success -> onSuccess(data)
        is Error -> onError(failure)
    }

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$failure]"
        }
    }
}
