// Stand-in for the framework module com.calnolio.objectbase, which can't be had.
package com.calnolio.objectbase;

/** A committed revision of an objectbase: its id, and when it was committed. */
public record Revision(long id, long lastReadTransactionTime) {
}
