// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase.observer.api.data;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;

public final class DefaultObjectbaseData extends AbstractAddressableObjectbaseData {
    public static final BeamInfo<DefaultObjectbaseData> BEAM_INFO = BeamInfo.of(DefaultObjectbaseData.class, 779, 6);

    public DefaultObjectbaseData(String text, IList<Integer> address) {
        super(text, address);
    }

    @Override
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
