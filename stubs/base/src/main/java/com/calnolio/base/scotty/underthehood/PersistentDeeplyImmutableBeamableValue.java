// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;

public abstract class PersistentDeeplyImmutableBeamableValue extends PersistentBeamableObject implements DeeplyImmutableBeamable {
    public static final BeamInfo<PersistentDeeplyImmutableBeamableValue> BEAM_INFO = BeamInfo.of(PersistentDeeplyImmutableBeamableValue.class, 779, 2);

    protected PersistentDeeplyImmutableBeamableValue() {
    }

    protected PersistentDeeplyImmutableBeamableValue(BeamableObjectReader reader) {
        super(reader);
    }
}
