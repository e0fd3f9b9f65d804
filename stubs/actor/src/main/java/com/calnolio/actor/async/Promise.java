// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.async;

/** The outcome of a call: a value, or a failure. The stand-in's calls are complete when they return. */
public class Promise<T> {
    private final T value;
    private final Failure failure;

    private Promise(T value, Failure failure) {
        this.value = value;
        this.failure = failure;
    }

    protected Promise(Promise<T> promise) {
        this(promise.value, promise.failure);
    }

    public static <T> Promise<T> of(T value) {
        return new Promise<>(value, null);
    }

    public static Promise<Void> okVoid() {
        return of(null);
    }

    public static <T> Promise<T> failed(Failure failure) {
        return new Promise<>(null, failure);
    }

    /** A failure holds no value, so it fits any type; the stand-in keeps no trace of where a promise went. */
    @SuppressWarnings("unchecked")
    public <R> Promise<R> comment(Class<?> type, String method, String file, int line) {
        return (Promise<R>) this;
    }

    public Promise<Void> asVoid() {
        return new Promise<>(null, failure);
    }

    /** The value; a failed promise throws its failure. */
    public T value() {
        if (failure != null)
            throw new IllegalStateException(failure.toString());
        return value;
    }

    /** The failure, or null when the promise holds a value. */
    public Failure failure() {
        return failure;
    }
}
