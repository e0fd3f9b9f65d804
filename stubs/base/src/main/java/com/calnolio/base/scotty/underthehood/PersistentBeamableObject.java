// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableObject;

/** The base class of the objects that an objectbase keeps; it holds no fields of its own. */
public abstract class PersistentBeamableObject implements BeamableObject {
    public static final BeamInfo<PersistentBeamableObject> BEAM_INFO = BeamInfo.of(PersistentBeamableObject.class, 779, 1);

    protected PersistentBeamableObject() {
    }

    protected PersistentBeamableObject(BeamableObjectReader reader) {
    }

    /** The number of fields that the base classes hold. */
    public static int _txn_staticFieldCount() {
        return 0;
    }

    @Override
    public Object _getFieldValue(int fieldIndex) {
        throw new IllegalStateException("No field " + fieldIndex);
    }

    @Override
    public void _setFieldValue(int fieldIndex, Object value) {
        throw new IllegalStateException("No field " + fieldIndex);
    }
}
