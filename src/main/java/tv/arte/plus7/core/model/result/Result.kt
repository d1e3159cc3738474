package tv.arte.plus7.core.model.result

/**
 * Outcome of a data request: the data, or the [Failure] that prevented it.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val failure: Failure) : Result<Nothing>()
}
