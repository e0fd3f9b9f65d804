// Stand-in for the framework module com.calnolio.file, which can't be had.
package com.calnolio.file;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;

/** The path of a folder; a beamable particle, equal by its path. */
public record DirectoryPath(String path) implements DeeplyImmutableBeamable {
    public static final BeamInfo<DirectoryPath> BEAM_INFO = BeamInfo.of(DirectoryPath.class, 779, 3);

    @Override
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
