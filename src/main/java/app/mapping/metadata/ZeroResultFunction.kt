package app.mapping.metadata

import functions.ValueCallback
import names.ClassRef

/**
 * Returns 0 for every class reference, whatever it is.
 */
object ZeroResultFunction : ValueCallback<ClassRef, Int> {
    override fun invoke(classRef: ClassRef): Int = 0
}
