/*
 * Merges the objects of its providers into a new read-only set on each get(). Every individual
 * provider adds one element, then every collection provider adds all of its elements. Each element
 * is null-checked as it is added.
 */
package N7;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;

/** Dagger's {@code SetFactory}: a set of the instances of its providers. */
public final class f_2<T> implements dagger.internal.Factory<Set<T>> {
    /** Marker the generated components read before they build a set. */
    public static int c;

    private final List<Provider<T>> individualProviders;
    private final List<Provider<Collection<T>>> collectionProviders;

    public f_2(List<Provider<T>> individualProviders, List<Provider<Collection<T>>> collectionProviders) {
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }

    @Override
    public Set<T> get() {
        // LinkedHashSet keeps the order of first insertion and drops equal duplicates. Providers
        // yielding a, b and then a collection [a, c] give {a, b, c}.
        Set<T> set = new LinkedHashSet<>();
        for (Provider<T> provider : individualProviders) {
            // checkNotNull throws NullPointerException for a null element, so one null from any
            // provider fails the whole get().
            set.add(dagger.internal.Preconditions.checkNotNull(provider.get()));
        }
        for (Provider<Collection<T>> provider : collectionProviders) {
            for (T element : provider.get()) {
                set.add(dagger.internal.Preconditions.checkNotNull(element));
            }
        }
        // Callers get a read-only view of a set built for this call alone; a later get() asks
        // every provider again.
        return Collections.unmodifiableSet(set);
    }
}
