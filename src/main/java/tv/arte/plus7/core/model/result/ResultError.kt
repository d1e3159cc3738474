package tv.arte.plus7.core.model.result

/**
 * The name the TV screens give the failure side of a [Result2]: one type, [Failure], whose
 * companion holds the helpers they call on it.
 */
typealias ResultError = Failure
