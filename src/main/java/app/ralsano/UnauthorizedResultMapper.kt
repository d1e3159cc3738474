/*
 * Maps a value to a result. Kind 0 always gives Unit. Any other kind turns a 401 server failure
 * into Result2.Error, and everything else into an empty successful list container.
 */
package app.ralsano

import myarte.models.MyArteListContainer
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

class UnauthorizedResultMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        else -> {
            if (p1 is Failure.ServerError && p1.responseCode == ErrorResponse.UNAUTHORIZED_401.code) Result2.Error(p1)
            else Result2.Success(MyArteListContainer(emptyList(), null))
        }
    }
}
