// Stand-in for the framework module com.calnolio.objectbase, which can't be had.
package com.calnolio.objectbase;

import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.ScottysAgent;
import com.calnolio.base.scotty.underthehood.ValueReader;

public final class ObjectbaseScottysAgent implements ScottysAgent {
    @Override
    public long[] getManagedBeamIds() {
        return new long[]{TransactionDetails.BEAM_INFO.beamId().value()};
    }

    @Override
    public BeamableDef<?> load(long beamId) {
        return ScottysAgent.register(TransactionDetails.BEAM_INFO, "TransactionDetails")
                .read(reader -> {
                    ValueReader values = reader.position("operationId");
                    return new TransactionDetails(values.readString(), values.readLong());
                })
                .write((object, writer) -> writer.writeString(((TransactionDetails) object).operationId())
                        .writeLong(((TransactionDetails) object).startTimeInEpochMillis()));
    }
}
