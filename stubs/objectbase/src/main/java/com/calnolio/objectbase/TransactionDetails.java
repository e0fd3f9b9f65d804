// Stand-in for the framework module com.calnolio.objectbase, which can't be had.
package com.calnolio.objectbase;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;

/** A transaction of an objectbase: the operation that it runs, and when it was asked for. */
public record TransactionDetails(String operationId, long startTimeInEpochMillis) implements DeeplyImmutableBeamable {
    public static final BeamInfo<TransactionDetails> BEAM_INFO = BeamInfo.of(TransactionDetails.class, 779, 4);

    @Override
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
