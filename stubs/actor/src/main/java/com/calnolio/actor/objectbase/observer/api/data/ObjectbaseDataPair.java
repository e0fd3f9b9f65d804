// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase.observer.api.data;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;

public record ObjectbaseDataPair(ObjectbaseData key, ObjectbaseData value) implements DeeplyImmutableBeamable {
    public static final BeamInfo<ObjectbaseDataPair> BEAM_INFO = BeamInfo.of(ObjectbaseDataPair.class, 779, 10);

    @Override
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
