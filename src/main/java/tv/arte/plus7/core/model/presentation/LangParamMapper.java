package tv.arte.plus7.core.model.presentation;

import functions.ValueCallback;

/**
 * Maps a request language value to its display name, for use as a callback.
 */
public final /* synthetic */ class LangParamMapper implements ValueCallback {
    @Override // functions.ValueCallback
    public final Object invoke(Object obj) {
        return RequestParamValuesKt.languageDisplayName((RequestParamValues.Lang) obj);
    }
}
