/*
 * A LinkedHashMap that can be frozen: put, putAll, remove and clear each call b() first, and b()
 * throws UnsupportedOperationException once e() has cleared the mutable flag. put and putAll also
 * reject null keys and null values. equals and hashCode both treat byte-array values by their
 * contents, so the two stay consistent with each other.
 */
package androidx.glance.appwidget.proto;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapFieldLite<K, V> extends LinkedHashMap<K, V> {
    /**
     * Shared empty instance that the static block freezes, so any guarded mutation on it throws.
     */
    public static final MapFieldLite a;
    private boolean isMutable = true;

    public final boolean c() {
        return isMutable;
    }

    public final void e() {
        isMutable = false;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> set;
        if (isEmpty()) {
            set = Collections.emptySet();
        } else {
            set = super.entrySet();
        }
        return set;
    }

    public final MapFieldLite<K, V> f() {
        MapFieldLite<K, V> mapFieldLite;
        // Both branches give a mutable map, because the flag's initializer runs for each
        // constructor; the copy keeps this map's insertion order.
        if (isEmpty()) {
            mapFieldLite = new MapFieldLite<>();
        } else {
            mapFieldLite = new MapFieldLite<>(this);
        }
        return mapFieldLite;
    }

    private MapFieldLite() {
    }

    public MapFieldLite(Map<K, V> map) {
        super(map);
    }

    @Override
    public final void clear() {
        // The check runs before super.clear(), so clearing a frozen map throws and leaves its
        // entries in place.
        b();
        super.clear();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map<K, V> map = (Map) obj;
            if (this == map) {
                return true;
            }
            if (size() != map.size()) {
                return false;
            }
            for (Map.Entry<K, V> entry : entrySet()) {
                if (!map.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object other = map.get(entry.getKey());
                boolean equal;
                if (value instanceof byte[] && other instanceof byte[]) {
                    equal = Arrays.equals((byte[]) value, (byte[]) other);
                } else {
                    equal = value.equals(other);
                }
                if (!equal) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Each entry adds its key hash XOR its value hash to a sum, so the result does not
            // depend on iteration order, just as equals does not.
            i += a(entry.getKey()) ^ a(entry.getValue());
        }
        return i;
    }

    static {
        MapFieldLite mapFieldLite = new MapFieldLite();
        a = mapFieldLite;
        mapFieldLite.isMutable = false;
    }

    // Byte arrays are hashed by content, starting from their length; a zero hash becomes 1.
    public static int a(Object obj) {
        // For the bytes {1, 2}, the hash starts at 2, then becomes 2*31+1 = 63, then 63*31+2 =
        // 1955; an empty array ends at 0 and is returned as 1.
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = o_2.a;
            int hash = bytes.length;
            for (int index = 0; index < bytes.length + 0; index++) {
                hash = (hash * 31) + bytes[index];
            }
            return hash == 0 ? 1 : hash;
        }
        if (obj instanceof o_2.a_2) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    public final void b() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final V put(K k, V v) {
        b();
        Charset charset = o_2.a;
        // getClass() throws NullPointerException on a null key or value before anything is stored.
        k.getClass();
        v.getClass();
        return super.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        b();
        // Every key and value is checked before super.putAll runs, so a single null throws
        // NullPointerException and nothing from the argument is added.
        for (K key : map.keySet()) {
            Charset charset = o_2.a;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object obj) {
        b();
        return super.remove(obj);
    }
}
