package com.calnolio.fi_dependency;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;

/**
 * Default types of {@link VetoableOperation VetoableOperations}.
 *
 * @see VetoableOperation
 * @see DependencyManager
 */
@EnhancedBySuperJava
public enum DefaultVetoableOperationType implements BeamableEnum, VetoableOperationType {

    /**
     * Indicates a vetoer desires to know when the {@link DeeplyImmutableBeamable}
     * it has registered as a {@link DynamicSovereign#dependent()} is undergoing
     * or about to undergo deletion.
     */
    DELETE,

    /**
     * Indicates a vetoer desires to know when the {@link DeeplyImmutableBeamable}
     * it has registered as a {@link DynamicSovereign#dependent()} is undergoing
     * or about to undergo a move.
     *
     * In other words, the vetoer will be notified when the name or other properties of the
     * Sovereign-Dependent objectbase object has changed, leading to a new
     * representation of the objectbase object in the form of a new object beam.
     */
    MOVE,

    /**
     * Indicates a vetoer desires to know when the {@link DeeplyImmutableBeamable}
     * it has registered as a {@link DynamicSovereign#dependent()} is undergoing
     * or about to undergo a merge.
     *
     * In other words, the vetoer will be notified when the objectbase object represented
     * by the dependent DeeplyImmutableBeamable has been removed/obsoleted and replaced by
     * another objectbase object.
     */
    MERGE;

    public static final BeamInfo<DefaultVetoableOperationType> BEAM_INFO
            = BeamInfo.ofEnum(DefaultVetoableOperationType.class, 779, 5553);

    @GeneratedBySuperJava
    @Override
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
