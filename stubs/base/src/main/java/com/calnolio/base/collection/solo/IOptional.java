// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.solo;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.Objects;

/** An immutable collection of no element or one. */
public final class IOptional<T> extends AbstractList<T> {
    private final T element;

    private IOptional(T element) {
        this.element = element;
    }

    /** The first element of all, if it has one. */
    public static <T> IOptional<T> ofAll(Iterable<? extends T> all) {
        Iterator<? extends T> elements = all.iterator();
        return new IOptional<>(elements.hasNext() ? elements.next() : null);
    }

    @Override
    public T get(int index) {
        Objects.checkIndex(index, size());
        return element;
    }

    @Override
    public int size() {
        return element == null ? 0 : 1;
    }
}
