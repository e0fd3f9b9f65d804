// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase.observer.api.data;

import com.calnolio.base.collection.list.IList;

import java.util.AbstractList;

/** The entries fromIndex to toIndex of a collection in an objectbase. */
public final class PartialList<T> extends AbstractList<T> {
    private final IList<T> entries;

    private PartialList(IList<T> entries) {
        this.entries = entries;
    }

    public static <T> PartialList<T> ofAll(Iterable<? extends T> entries) {
        return new PartialList<>(IList.ofAll(entries));
    }

    @Override
    public T get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
