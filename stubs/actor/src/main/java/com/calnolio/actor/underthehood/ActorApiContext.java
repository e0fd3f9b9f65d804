// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.underthehood;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.async.Failure;
import com.calnolio.actor.async.Promise;
import com.calnolio.base.scotty.underthehood.ValueReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The server side of an actor: the operations that its loadOperations injects, under their ids. */
public abstract class ActorApiContext {
    private static final Map<ActorAddress, ActorApiContext> ACTORS = new ConcurrentHashMap<>();
    private final Map<String, Operation> operations = new HashMap<>();
    private boolean loaded;

    /** Makes the actor reachable at its address, in the place of the one there before. */
    protected ActorApiContext(ActorAddress address) {
        ACTORS.put(address, this);
    }

    protected abstract Promise<?> loadOperations();

    protected Promise<Void> inject(String operationId, Operation operation) {
        operations.put(operationId, operation);
        return Promise.okVoid();
    }

    /** Runs the operation of the actor at the address on the written arguments, and gives what it wrote. */
    public static Promise<byte[]> serve(ActorAddress address, String operationId, byte[] args) {
        ActorApiContext actor = ACTORS.get(address);
        if (actor == null)
            return Promise.failed(Failure.ofReason(Failure.BasicReason.NOT_FOUND, "No actor at " + address));
        Operation operation = actor.operation(operationId);
        if (operation == null)
            return Promise.failed(Failure.ofReason(Failure.BasicReason.NOT_IMPLEMENTED, "No operation " + operationId + " at " + address));
        try {
            return operation.run(new ValueReader(args)).write();
        } catch (IOException | RuntimeException e) {
            return Promise.failed(Failure.ofReason(Failure.BasicReason.INTERNAL_ERROR, e.toString()));
        }
    }

    private synchronized Operation operation(String operationId) {
        if (!loaded) {
            loaded = true;
            loadOperations();
        }
        return operations.get(operationId);
    }

    public interface Operation {
        CallResult<?> run(ValueReader params) throws IOException;
    }
}
