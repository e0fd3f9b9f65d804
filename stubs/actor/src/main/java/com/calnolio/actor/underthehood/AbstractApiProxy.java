// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.underthehood;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.async.Failure;
import com.calnolio.actor.async.Promise;
import com.calnolio.actor.async.observe.ObservePromise;
import com.calnolio.actor.underthehood.reader.ReturnValueReader;
import com.calnolio.actor.underthehood.writer.ArgsWriter;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.RList;
import com.calnolio.base.collection.solo.RLong;
import com.calnolio.base.scotty.underthehood.GenericReader;

import java.io.IOException;

/**
 * The client side of an API: a call writes its arguments, hands the bytes to the operation of the actor at the
 * target address, and reads the value that the operation wrote. A sub-API's operation ids begin with its offset.
 */
public abstract class AbstractApiProxy {
    protected final ActorAddress targetAddress;
    private final String apiOffset;

    protected AbstractApiProxy(ActorAddress remoteAddress, String apiOffset) {
        this.targetAddress = remoteAddress;
        this.apiOffset = apiOffset;
    }

    protected AbstractApiProxy(AbstractApiProxy topLevelProxy, String apiOffset) {
        this(topLevelProxy.targetAddress, apiOffset);
    }

    protected String createOperationId(String operation) {
        return apiOffset == null ? operation : apiOffset + "/" + operation;
    }

    /** With no result reader, the call's value is null. */
    protected <T> Promise<T> call(String operation, Args args, Result<T> result) {
        return send(new ObserveCallParameters(targetAddress, createOperationId(operation), args), result);
    }

    @SuppressWarnings("unchecked")
    protected <E> ObservePromise<RList<E>> registerObservableList(ObserveCallParameters parameters, GenericReader<E> elementReader) {
        return new ObservePromise<>(send(parameters, reader -> (RList<E>) reader.readBeamable(IList.class, elementReader)));
    }

    protected ObservePromise<RLong> registerObservableLong(ObserveCallParameters parameters) {
        return new ObservePromise<>(send(parameters, reader -> new RLong(reader.readLong())));
    }

    private static <T> Promise<T> send(ObserveCallParameters call, Result<T> result) {
        try {
            ArgsWriter args = new ArgsWriter();
            call.args().write(args);
            Promise<byte[]> reply = ActorApiContext.serve(call.targetAddress(), call.operationId(), args.toByteArray());
            if (reply.failure() != null)
                return Promise.failed(reply.failure());
            return Promise.of(result == null ? null : result.read(new ReturnValueReader(reply.value())));
        } catch (IOException e) {
            return Promise.failed(Failure.ofReason(Failure.BasicReason.INTERNAL_ERROR, e.toString()));
        }
    }

    public interface Args {
        void write(ArgsWriter args) throws IOException;
    }

    public interface Result<T> {
        T read(ReturnValueReader value) throws IOException;
    }
}
