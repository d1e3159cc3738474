package N7;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/** Dagger's {@code MapProviderFactory}: provides a map of the providers it is built with. */
public final class e_2<K, V> implements a8.a_2<Map<K, Provider<V>>> {
    private final Map<K, Provider<V>> contributingMap;

    public e_2(Map<K, Provider<V>> contributingMap) {
        this.contributingMap = Collections.unmodifiableMap(contributingMap);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return contributingMap;
    }

    /** Collects the map's entries. */
    public static final class a_2<K, V> {
        public final LinkedHashMap<K, Provider<V>> a;

        public a_2(int size) {
            this.a = new LinkedHashMap<>(size * 4 / 3 + 1);
        }

        public a_2<K, V> a(K key, Provider<V> provider) {
            a.put(key, provider);
            return this;
        }
    }
}
