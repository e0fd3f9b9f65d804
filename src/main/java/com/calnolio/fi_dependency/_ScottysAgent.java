/*
 * Tells the persistence layer which beam ids this package manages and builds each one's definition
 * on demand. load splits a beam id into a group and an item. For group 779 it registers
 * VetoableOperation, the BeamableRoot of DependencyManagementActorImpl or
 * DefaultVetoableOperationType, giving superclass, field names and types, and reader and writer
 * hooks where the class has fields. Any other group or item yields null.
 */
package com.calnolio.fi_dependency;

import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.set.WSet;
import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.PersistentBeamableObject;
import com.calnolio.base.scotty.underthehood.PersistentDeeplyImmutableBeamableValue;
import com.calnolio.base.scotty.underthehood.ScottysAgent;
import com.calnolio.base.scotty.underthehood.Type;
import com.calnolio.base.scotty.underthehood.Types;
import com.calnolio.base.superjava.GeneratedBySuperJava;

@GeneratedBySuperJava
public final class _ScottysAgent implements ScottysAgent {
    public _ScottysAgent() {
        super();
    }

    public long[] getManagedBeamIds() {
        return new long[]{3345779528951L, 3345779528980L, 3345779529137L};
    }

    public BeamableDef<?> load(long _txn_beamId) {
        int[] _txn_splittedBeamId = ScottysAgent.splitBeamId(_txn_beamId);
        int _txn_beamGroupId = _txn_splittedBeamId[0];
        int _txn_beamItemId = _txn_splittedBeamId[1];
        if(_txn_beamGroupId == 779) {
            BeamableDef<?> _txn_beamableDef;
            switch(_txn_beamItemId) {
                case 5367:
                    // Fields are registered in the order VetoableOperation's reader constructor
                    // and $write use, so changing one order means changing all three.
                    _txn_beamableDef = ScottysAgent.register(VetoableOperation.BEAM_INFO, "VetoableOperation").superClass(PersistentDeeplyImmutableBeamableValue.BEAM_INFO.beamId()).field(0, "dependentBeamable", Types.ofInterface("DeeplyImmutableBeamable")).field(0, "type", Types.ofInterface("VetoableOperationType")).field(0, "message", Types.STRING).read(VetoableOperation::new).write((object, writer) -> VetoableOperation.$write((VetoableOperation)object, writer));
                    break;
                case 5396:
                    // The root holds two maps, from a sovereign beamable to its set of
                    // VetoableOperations and from a dependent beamable to its set of sovereign
                    // beamables; both are declared as generified WMap and WSet types so their key
                    // and element types are recorded.
                    _txn_beamableDef = ScottysAgent.register(DependencyManagementActorImpl.BeamableRoot.BEAM_INFO, "DependencyManagementActorImpl$BeamableRoot").superClass(PersistentBeamableObject.BEAM_INFO.beamId()).field(0, "sovereignBeamableToVetoableOperations", Types.generified(WMap.BEAM_INFO.type, new Type[]{Types.ofInterface("DeeplyImmutableBeamable"), Types.generified(WSet.BEAM_INFO.type, new Type[]{VetoableOperation.BEAM_INFO.type})})).field(0, "dependentBeamableToSovereignBeamables", Types.generified(WMap.BEAM_INFO.type, new Type[]{Types.ofInterface("DeeplyImmutableBeamable"), Types.generified(WSet.BEAM_INFO.type, new Type[]{Types.ofInterface("DeeplyImmutableBeamable")})})).read(DependencyManagementActorImpl.BeamableRoot::new).write((object, writer) -> DependencyManagementActorImpl.BeamableRoot.$write((DependencyManagementActorImpl.BeamableRoot)object, writer));
                    break;
                case 5553:
                    // Registered with no superclass, fields or reader and writer hooks, unlike the
                    // two cases above.
                    _txn_beamableDef = ScottysAgent.register(DefaultVetoableOperationType.BEAM_INFO, "DefaultVetoableOperationType");
                    break;
                default:
                    // An unknown item inside group 779 returns null, just as an unknown group does
                    // below.
                    _txn_beamableDef = null;
            }

            return _txn_beamableDef;
        } else {
            return null;
        }
    }
}
