package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import androidx.media3.session.j_2
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.ui.pagination.PagingException

/** [kind] 0 wraps a [Failure] into a [PagingException]; otherwise the session object is called. */
class FailureMapper(private val kind: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        return when (kind) {
            // Throws ClassCastException if kind 0 receives anything but a Failure.
            0 -> PagingException(value as Failure)
            else -> {
                (value as j_2).c()
                // Returns Unit so both branches satisfy the Any return type.
                Unit
            }
        }
    }
}
