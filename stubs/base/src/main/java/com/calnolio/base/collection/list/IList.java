// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.list;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class IList<E> extends AbstractList<E> implements RList<E> {
    private final List<E> elements;

    private IList(List<E> elements) {
        this.elements = elements;
    }

    public static <E> IList<E> of() {
        return new IList<>(List.of());
    }

    public static <E> IList<E> ofAll(Iterable<? extends E> all) {
        List<E> elements = new ArrayList<>();
        all.forEach(elements::add);
        return new IList<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
