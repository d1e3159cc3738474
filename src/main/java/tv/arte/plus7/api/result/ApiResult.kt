package tv.arte.plus7.api.result

/**
 * The outcome of a call of the older services: [Success] with its data, or [Failure] with an
 * error, usually an [ApiError].
 */
sealed class ApiResult<out E, out T> {

    data class Success<out T>(val data: T) : ApiResult<Nothing, T>() {
        /** The same data as [data]. */
        val value: T get() = data
    }

    data class Failure<out E>(val error: E) : ApiResult<E, Nothing>()
}
