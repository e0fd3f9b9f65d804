// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.api;

import com.calnolio.actor.ActorAddress;

import java.util.function.Function;

public interface ActorApi {
    /** The stand-in's proxies hold nothing of the actor's, so a new one serves as well as a kept one. */
    static <T extends ActorApi> T getOrCreateApi(ActorAddress address, Class<T> apiClass, Function<ActorAddress, ? extends T> create) {
        return apiClass.cast(create.apply(address));
    }
}
