// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.map;

import com.calnolio.base.scotty.BeamInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WMap<K, V> extends LinkedHashMap<K, V> implements RMap<K, V> {
    public static final BeamInfo<WMap> BEAM_INFO = BeamInfo.ofInterface(WMap.class);

    public static <K, V> WMap<K, V> of() {
        return new WMap<>();
    }

    public static <K, V> WMap<K, V> ofAll(Map<? extends K, ? extends V> entries) {
        WMap<K, V> map = new WMap<>();
        map.putAll(entries);
        return map;
    }

    public void force(K key, V value) {
        put(key, value);
    }

    public V getOrNull(K key) {
        return get(key);
    }

    public void extract(K key) {
        remove(key);
    }
}
