/*
 * Maps every ClassRef to 0, ignoring its argument.
 */
package app.mapping.metadata

import names.ClassRef

object ZeroResultFunction : Function1<ClassRef, Int> {
    override fun invoke(classRef: ClassRef): Int = 0
}
