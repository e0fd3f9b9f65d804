// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.underthehood;

import com.calnolio.actor.ActorAddress;

public abstract class AbstractActorApiProxy extends AbstractApiProxy {
    protected AbstractActorApiProxy(ActorAddress address) {
        super(address, null);
    }
}
