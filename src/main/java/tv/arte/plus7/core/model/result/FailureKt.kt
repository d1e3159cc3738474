/*
 * Gives the exception behind a Result2 error that holds a Failure.
 */
package tv.arte.plus7.core.model.result

/**
 * Returns null for a Success, or for an Error whose failure isn't a Failure.
 */
fun Result2<*, *>.toException(): Exception? = ((this as? Result2.Error<*>)?.failure as? Failure)?.let {
    Failure.ExceptionExtractor.extractException(it)
}
