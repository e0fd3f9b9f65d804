// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase.observer.api.data;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;

/** A value in an objectbase, as a text that shows it. */
public class ObjectbaseData implements DeeplyImmutableBeamable {
    public static final BeamInfo<ObjectbaseData> BEAM_INFO = BeamInfo.of(ObjectbaseData.class, 779, 5);
    private final String text;

    public ObjectbaseData(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    @Override
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
