@file:JvmName("ResultKt")

package tv.arte.plus7.core.model.result

/**
 * Transform a [Result2.Success] to another Result form given a transform function.
 * This can avoid pyramids of doom. For example, suppose that there are two suspend
 * functions `callNetwork(): Result2` and `parseJson(String): Result2` that return
 * a [Result2] object. If you do it in the following way:
 *   `val result = callNetwork() .map { data -> parseJson(data) }`
 * The result will be something like: `Result2.Success(Result2.Success(json))` or
 * `Result2.Success(Result2.Error(error))`, which is not really convenient.
 * On the other hand, if you use `flatMap`:
 *   `val result = callNetwork() .flatMap { data -> parseJson(data) }`
 * you will get the final result with only the final data or error.
 */
fun <L, R, T> Result2<L, R>.flatMap(transform: (R) -> Result2<L, T>): Result2<L, T> = when (this) {
    is Result2.Error -> Result2.Error(failure)
    is Result2.Success -> transform(data)
}

/**
 * Transform the type of a success [Result2].
 */
fun <L, R, T> Result2<L, R>.map(transform: (R) -> T): Result2<L, T> = when (this) {
    is Result2.Error -> Result2.Error(failure)
    is Result2.Success -> Result2.Success(transform(data))
}

/**
 * Suspend form of flatMap, for a transform that has to call suspend functions. An Error is rebuilt
 * with the same failure so it can take the new success type T, and the transform never runs for
 * it.
 */
suspend fun <L, R, T> Result2<L, R>.flatMapSuspend(transform: suspend (R) -> Result2<L, T>): Result2<L, T> = when (this) {
    is Result2.Error -> Result2.Error(failure)
    is Result2.Success -> transform(data)
}
