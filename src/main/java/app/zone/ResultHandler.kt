package app.zone

import tv.arte.plus7.core.model.result.Failure

/**
 * Kind 0 ignores its argument; any other kind logs a failed collection request.
 */
class ResultHandler(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                return Unit
            }

            else -> {
                // Any kind but 0 requires arg to be a non-null Failure; anything else makes this
                // cast throw.
                val err = arg as Failure
                logging.Logger.log("getCollection failed: ${
                    Failure.ExceptionExtractor.extractException(err).message
                }")
                return null
            }
        }
    }
}
