// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.set;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

public final class ISet<E> extends AbstractSet<E> {
    private final Set<E> elements;

    private ISet(Set<E> elements) {
        this.elements = elements;
    }

    public static <E> ISet<E> of() {
        return new ISet<>(Set.of());
    }

    public static <E> ISet<E> ofAll(Iterable<? extends E> all) {
        Set<E> elements = new LinkedHashSet<>();
        all.forEach(elements::add);
        return new ISet<>(elements);
    }

    public ISet<E> filter(Predicate<? super E> predicate) {
        return ofAll(elements.stream().filter(predicate).toList());
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableSet(elements).iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
