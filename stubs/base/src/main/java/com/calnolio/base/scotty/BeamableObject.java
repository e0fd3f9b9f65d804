// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty;

public interface BeamableObject extends Beamable {
    Object _getFieldValue(int fieldIndex);

    void _setFieldValue(int fieldIndex, Object value);
}
