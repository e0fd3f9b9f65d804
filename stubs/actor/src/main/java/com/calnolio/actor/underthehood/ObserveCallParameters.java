// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.underthehood;

import com.calnolio.actor.ActorAddress;

/** A call: the actor's address, the operation's id, and how its arguments are written. */
public record ObserveCallParameters(ActorAddress targetAddress, String operationId, AbstractApiProxy.Args args) {
}
