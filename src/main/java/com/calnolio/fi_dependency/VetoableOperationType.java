/*
 * Marks the kinds of vetoable operation: each implementation is a deeply immutable beamable,
 * described by an interface BEAM_INFO.
 */
package com.calnolio.fi_dependency;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public interface VetoableOperationType extends DeeplyImmutableBeamable {
    BeamInfo<VetoableOperationType> BEAM_INFO = BeamInfo.ofInterface(VetoableOperationType.class);
}
