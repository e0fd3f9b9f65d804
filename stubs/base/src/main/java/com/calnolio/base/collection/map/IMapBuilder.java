// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.map;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IMapBuilder<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    public static <K, V> IMapBuilder<K, V> of() {
        return new IMapBuilder<>();
    }

    public IMapBuilder<K, V> inject(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public IMap<K, V> build() {
        return IMap.ofAll(entries);
    }
}
