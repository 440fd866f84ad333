/*
 * Delegates to the wrapped provider on every get and builds a new read-only map from its result,
 * so no conversion is cached between calls.
 */
package dagger.internal;

import java.util.Collections;
import java.util.Map;

// Wraps each javax.inject.Provider value of the map into a Dagger Provider.
public final class a_2<K, V> implements Provider<Map<K, Provider<V>>> {
    public final javax.inject.Provider<Map<K, javax.inject.Provider<V>>> a;

    public a_2(javax.inject.Provider<Map<K, javax.inject.Provider<V>>> a) {
        this.a = a;
    }

    @Override
    public final Map<K, Provider<V>> get() {
        Map<K, javax.inject.Provider<V>> map = this.a.get();
        // An empty source map returns the shared empty map without allocating anything.
        if (map.isEmpty()) {
            return Collections.emptyMap();
        }
        // A LinkedHashMap keeps the source map's iteration order for the converted entries.
        Map<K, Provider<V>> mapNewLinkedHashMapWithExpectedSize = DaggerCollections.newLinkedHashMapWithExpectedSize(map.size());
        for (Map.Entry<K, javax.inject.Provider<V>> entry : map.entrySet()) {
            mapNewLinkedHashMapWithExpectedSize.put(entry.getKey(), Providers.asDaggerProvider(entry.getValue()));
        }
        return Collections.unmodifiableMap(mapNewLinkedHashMapWithExpectedSize);
    }
}
