/*
 * Callback that ignores its argument, passes a success message naming the stored status code to
 * pa.a_2.a.c, and returns Unit.
 */
package tv.arte.plus7.core.data.repository.engage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PublishStatusCallback implements Function1 {

    public final int statusCode;

    public PublishStatusCallback(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final Object invoke(Object o) {
        pa.a_2.a.c("Successfully updated publish status code to " + statusCode);
        return Unit.INSTANCE;
    }
}
