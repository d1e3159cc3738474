package tv.arte.plus7.core.model.result

/**
 * The name the TV screens give the failure side of a [Result2]: one type, [Failure], whose
 * companion holds the helpers they call on it.
 */
typealias ResultError = Failure

/** The exception that stands for this failure, to log or throw. */
fun Failure.toThrowable(): Throwable = Failure.ExceptionExtractor.extractException(this)

/** The exception that stands for this result's failure, to log or throw. */
fun Result2.Error<Failure>.toThrowable(): Throwable = failure.toThrowable()
