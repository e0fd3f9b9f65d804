// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.underthehood.reader;

import com.calnolio.base.scotty.underthehood.ValueReader;

public final class ReturnValueReader extends ValueReader {
    public ReturnValueReader(byte[] bytes) {
        super(bytes);
    }
}
