/*
 * Supplies PunctuationMarksSanitizer objects with no dependencies. create() returns a single
 * shared factory, while each get() still builds a fresh sanitizer.
 */
package com.renbelia.mobile.android.yotidocs.common.text;

public final class PunctuationMarksSanitizer_Factory implements javax.inject.Provider {

    /**
     * The holder creates the shared factory lazily, when create() is first called.
     */
    public static abstract class SingletonHolder {
        public static final PunctuationMarksSanitizer_Factory INSTANCE = new PunctuationMarksSanitizer_Factory();
    }

    public static PunctuationMarksSanitizer_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static PunctuationMarksSanitizer newInstance() {
        return new PunctuationMarksSanitizer();
    }

    @Override // javax.inject.Provider
    public PunctuationMarksSanitizer get() {
        return newInstance();
    }
}
