// Stand-in for the framework module com.calnolio.file, which can't be had.
package com.calnolio.file;

import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.ScottysAgent;

public final class FileScottysAgent implements ScottysAgent {
    @Override
    public long[] getManagedBeamIds() {
        return new long[]{DirectoryPath.BEAM_INFO.beamId().value()};
    }

    @Override
    public BeamableDef<?> load(long beamId) {
        return ScottysAgent.register(DirectoryPath.BEAM_INFO, "DirectoryPath")
                .read(reader -> new DirectoryPath(reader.position("path").readString()))
                .write((object, writer) -> writer.writeString(((DirectoryPath) object).path()));
    }
}
