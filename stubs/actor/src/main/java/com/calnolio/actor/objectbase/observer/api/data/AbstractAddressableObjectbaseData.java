// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase.observer.api.data;

import com.calnolio.base.collection.list.IList;

/** An object or collection in an objectbase, with the address that the observer is asked about it with. */
public abstract class AbstractAddressableObjectbaseData extends ObjectbaseData {
    private final IList<Integer> address;

    protected AbstractAddressableObjectbaseData(String text, IList<Integer> address) {
        super(text);
        this.address = address;
    }

    /** The root's number, then each step from it: a field's number, or an element's index (in a map, key 2i and value 2i + 1). */
    public IList<Integer> address() {
        return address;
    }
}
