// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.list;

import java.util.List;

public interface RList<E> extends List<E> {
}
