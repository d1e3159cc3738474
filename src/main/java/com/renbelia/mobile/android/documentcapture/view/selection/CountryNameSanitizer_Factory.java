/*
 * Builds CountryNameSanitizer objects for Dagger by combining a diacritical-marks sanitizer and a
 * punctuation-marks sanitizer, each taken from its own provider. create() only stores the
 * providers. Nothing is resolved until get() runs; then both providers are queried and
 * newInstance() calls the constructor.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.yotidocs.common.text.DiacriticalMarksSanitizer;
import com.renbelia.mobile.android.yotidocs.common.text.PunctuationMarksSanitizer;

public final class CountryNameSanitizer_Factory implements dagger.internal.Factory {
    public final dagger.internal.Provider diacriticalSanitizerProvider;
    public final dagger.internal.Provider punctuationSanitizerProvider;

    public CountryNameSanitizer_Factory(dagger.internal.Provider<DiacriticalMarksSanitizer> diacriticalSanitizerProvider, dagger.internal.Provider<PunctuationMarksSanitizer> punctuationSanitizerProvider) {
        this.diacriticalSanitizerProvider = diacriticalSanitizerProvider;
        this.punctuationSanitizerProvider = punctuationSanitizerProvider;
    }

    public static CountryNameSanitizer_Factory create(dagger.internal.Provider<DiacriticalMarksSanitizer> diacriticalSanitizerProvider, dagger.internal.Provider<PunctuationMarksSanitizer> punctuationSanitizerProvider) {
        return new CountryNameSanitizer_Factory(diacriticalSanitizerProvider, punctuationSanitizerProvider);
    }

    @Override
    public CountryNameSanitizer get() {
        // The diacritical provider is read first and passed first. The two casts take the raw
        // field types back to the parameter types that newInstance() expects.
        return newInstance((DiacriticalMarksSanitizer) this.diacriticalSanitizerProvider.get(), (PunctuationMarksSanitizer) this.punctuationSanitizerProvider.get());
    }

    /**
     * Skips the providers, so callers that already hold both sanitizers can build one directly.
     */
    public static CountryNameSanitizer newInstance(DiacriticalMarksSanitizer diacriticalMarksSanitizer, PunctuationMarksSanitizer punctuationMarksSanitizer) {
        return new CountryNameSanitizer(diacriticalMarksSanitizer, punctuationMarksSanitizer);
    }
}
