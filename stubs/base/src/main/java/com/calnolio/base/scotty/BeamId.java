// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty;

/** The id of a beamable class: its vendor id in the high 32 bits, its class id in the low 32. */
public record BeamId(long value) {
}
