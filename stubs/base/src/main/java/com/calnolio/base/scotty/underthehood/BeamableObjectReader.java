// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;

public final class BeamableObjectReader {
    private final ValueReader values;

    BeamableObjectReader(ValueReader values) {
        this.values = values;
    }

    /** The fields are written one after the other, so the first field starts where the object does. */
    public ValueReader position(String firstField) {
        return values;
    }

    public <T> void validate(T object, BeamInfo<T> info) {
        info.validate(object);
    }
}
