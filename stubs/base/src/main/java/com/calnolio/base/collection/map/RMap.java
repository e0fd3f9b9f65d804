// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.map;

import java.util.Map;

public interface RMap<K, V> extends Map<K, V> {
}
