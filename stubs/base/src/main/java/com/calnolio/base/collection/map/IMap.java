// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.map;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class IMap<K, V> extends AbstractMap<K, V> implements RMap<K, V> {
    private final Map<K, V> entries;

    private IMap(Map<K, V> entries) {
        this.entries = entries;
    }

    public static <K, V> IMap<K, V> ofAll(Map<? extends K, ? extends V> entries) {
        return new IMap<>(new LinkedHashMap<>(entries));
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return Collections.unmodifiableMap(entries).entrySet();
    }
}
