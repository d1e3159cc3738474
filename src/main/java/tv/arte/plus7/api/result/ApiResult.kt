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

/** Runs [fn] on a success's data; a failure passes through unchanged. */
inline fun <E, T, R> ApiResult<E, T>.flatMap(fn: (T) -> ApiResult<E, R>): ApiResult<E, R> =
    when (this) {
        is ApiResult.Success -> fn(data)
        is ApiResult.Failure -> this
    }

/** Wraps [fn]'s output on a success's data in Success; a failure passes through unchanged. */
inline fun <E, T, R> ApiResult<E, T>.map(fn: (T) -> R): ApiResult<E, R> =
    flatMap { ApiResult.Success(fn(it)) }

/** [onSuccess] of a success's data or [onFailure] of a failure's error. */
inline fun <E, T, R> ApiResult<E, T>.fold(onSuccess: (T) -> R, onFailure: (E) -> R): R =
    when (this) {
        is ApiResult.Success -> onSuccess(data)
        is ApiResult.Failure -> onFailure(error)
    }
