// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.async;

/** Why a promise failed. */
public record Failure(BasicReason reason, String message) {
    public static Failure ofReason(BasicReason reason, String message) {
        return new Failure(reason, message);
    }

    public enum BasicReason {
        /** The caller asked for something that the actor refuses. */
        BAD_REQUEST,
        /** No actor is at the address. */
        NOT_FOUND,
        /** The actor has no operation with the id. */
        NOT_IMPLEMENTED,
        /** The operation broke off. */
        INTERNAL_ERROR
    }
}
