/*
 * Holds an outcome as either a Left error or a Success value. flatMap and map chain steps over it,
 * so a Left skips every later step and a Success feeds the next one.
 */
package tv.arte.plus7.api.result

sealed class Result<out L, out R> {
    data class Left<out L>(val error: L) : Result<L, Nothing>()
    data class Success<out R>(val res: R) : Result<Nothing, R>()
}

fun <R> success(res: R) = Result.Success(res)

// Composes this function with f: the result of this is passed to f
fun <A, B, C> ((A) -> B).c(f: (B) -> C): (A) -> C = { f(this(it)) }

fun <T, L, R> Result<L, R>.flatMap(fn: (R) -> Result<L, T>) =
    when (this) {
        is Result.Left -> Result.Left(error)
        is Result.Success -> fn(res)
    }

/**
 * Wraps l's output in Success, so map never turns a Success into a Left.
 */
fun <T, L, R> Result<L, R>.map(l: (R) -> T) =
    flatMap(l.c(::success))

/**
 * Suspending overload for steps that call suspend functions.
 */
suspend fun <T, L, R> Result<L, R>.flatMap(l: suspend (R) -> Result<L, T>) =
    when (this) {
        is Result.Left -> Result.Left(error)
        is Result.Success -> l(res)
    }
