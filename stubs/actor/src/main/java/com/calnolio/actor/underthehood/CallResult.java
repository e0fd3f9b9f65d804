// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.underthehood;

import com.calnolio.actor.async.Promise;
import com.calnolio.base.scotty.underthehood.ValueWriter;

import java.io.IOException;

/** What an operation gives back: its promise, and how the promise's value is written for the caller (none for Void). */
public record CallResult<T>(Promise<T> promise, Writer<T> writer) {
    public static <T> CallResult<T> of(Promise<T> promise, Writer<T> writer) {
        return new CallResult<>(promise, writer);
    }

    Promise<byte[]> write() throws IOException {
        if (promise.failure() != null)
            return Promise.failed(promise.failure());
        ValueWriter values = new ValueWriter();
        if (writer != null)
            writer.write(promise.value(), values);
        return Promise.of(values.toByteArray());
    }

    public interface Writer<T> {
        void write(T value, ValueWriter writer) throws IOException;
    }
}
