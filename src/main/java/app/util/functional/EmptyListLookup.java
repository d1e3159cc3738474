/*
 * Lookup contract that returns a Kotlin EmptyList for a key. The nested singleton ignores the key
 * and always returns the shared EmptyList.INSTANCE.
 */
package app.util.functional;

import kotlin.collections.EmptyList;

public interface EmptyListLookup {

    EmptyList lookup(String key);

    final class EmptyListLookupImpl implements EmptyListLookup {

        public static final EmptyListLookupImpl instance = new EmptyListLookupImpl();

        @Override public final EmptyList lookup(String name) {
            return EmptyList.INSTANCE;
        }
    }
}
