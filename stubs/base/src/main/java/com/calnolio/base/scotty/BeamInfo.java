// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty;

import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.Type;

/** The class and the beam id of a beamable type. */
public final class BeamInfo<T> {
    public final Type type;
    public final Class<T> beamClass;
    private final BeamId beamId;

    private BeamInfo(Class<T> beamClass, BeamId beamId) {
        this.type = new Type(beamClass.getSimpleName());
        this.beamClass = beamClass;
        this.beamId = beamId;
    }

    public static <T> BeamInfo<T> of(Class<T> beamClass, int vendorId, int classId) {
        return new BeamInfo<>(beamClass, new BeamId((long) vendorId << 32 | classId));
    }

    public static <T> BeamInfo<T> ofEnum(Class<T> beamClass, int vendorId, int classId) {
        return of(beamClass, vendorId, classId);
    }

    /** A type with no beam id of its own: each of its objects is written under the id of its class. */
    public static <T> BeamInfo<T> ofInterface(Class<T> beamClass) {
        return new BeamInfo<>(beamClass, null);
    }

    public BeamId beamId() {
        return beamId;
    }

    /** Checks that no field that the beamable definition of this type declares is null. */
    public void validate(T object) {
        BeamableDef<?> definition = BeamableDef.of(beamId.value());
        for (int field = 0; field < definition.fieldCount(); field++)
            if (((BeamableObject) object)._getFieldValue(field) == null)
                throw new IllegalArgumentException(definition + ": field " + field + " is null");
    }
}
