/*
 * Passes each RequestParamValues.Lang argument to RequestParamValuesKt.languageDisplayName and
 * returns its result, as a Function1; a non-Lang argument fails the cast.
 */
package tv.arte.plus7.core.model.presentation;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class LangParamMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return RequestParamValuesKt.languageDisplayName((RequestParamValues.Lang) obj);
    }
}
