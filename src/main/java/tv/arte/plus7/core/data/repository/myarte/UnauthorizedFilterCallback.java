/*
 * Turns a failure into a result: a server error with the 401 code stays an error, while any other
 * failure becomes a successful, empty list container, so only an unauthorised response surfaces.
 */
package tv.arte.plus7.core.data.repository.myarte;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import myarte.models.MyArteListContainer;

import tv.arte.plus7.core.model.result.ErrorResponse;
import tv.arte.plus7.core.model.result.Failure;
import tv.arte.plus7.core.model.result.Result2;

public final class UnauthorizedFilterCallback implements Function1 {

    @Override
    public final Object invoke(Object data) {
        Failure it = (Failure) data;
        return it instanceof Failure.ServerError && ((Failure.ServerError) it).responseCode == ErrorResponse.UNAUTHORIZED_401.getCode() ? new Result2.Error<>(it) : new Result2.Success<>(new MyArteListContainer(EmptyList.INSTANCE, null));
    }

}
