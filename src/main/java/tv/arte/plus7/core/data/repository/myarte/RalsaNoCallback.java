/*
 * Wraps the teaser list of a container response in a successful result, using Kotlin's shared
 * empty list when the response has none, so the result never holds null.
 */
package tv.arte.plus7.core.data.repository.myarte;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import tv.arte.plus7.core.model.result.Result2;
import tv.arte.plus7.core.model.sso.SSOTeaserContainer;
import tv.arte.plus7.core.model.sso.SSOTeaserModel;

public final class RalsaNoCallback implements Function1 {

    public RalsaNoCallback() {
    }

    @Override
    public final Object invoke(Object data) {
        List<SSOTeaserModel> teaser = ((SSOTeaserContainer) data).getTeaser();
        List mappedTeasers = teaser != null ? teaser : EmptyList.INSTANCE;
        return new Result2.Success<>(mappedTeasers);
    }

}
