// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.async.observe;

import com.calnolio.actor.async.Promise;

/** A promise of an observed value: the stand-in gives the value as it was when the call was served. */
public final class ObservePromise<T> extends Promise<T> {
    public ObservePromise(Promise<T> observed) {
        super(observed);
    }
}
