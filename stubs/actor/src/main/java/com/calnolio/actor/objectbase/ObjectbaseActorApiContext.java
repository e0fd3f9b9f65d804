// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.async.Promise;
import com.calnolio.actor.underthehood.ActorApiContext;

/** The server side of an objectbase actor: its operations run as transactions, and a completed write is committed. */
public final class ObjectbaseActorApiContext extends ActorApiContext {
    private final ObjectbaseActor actor;

    ObjectbaseActorApiContext(ActorAddress address, ObjectbaseActor actor) {
        super(address);
        this.actor = actor;
    }

    @Override
    protected Promise<?> loadOperations() {
        return actor.loadOperations(this);
    }

    public Promise<Void> injectReadOperation(String operationId, Operation operation) {
        return inject(operationId, params -> actor.transact(operationId, false, operation, params));
    }

    public Promise<Void> injectWriteOperation(String operationId, Operation operation) {
        return inject(operationId, params -> actor.transact(operationId, true, operation, params));
    }
}
