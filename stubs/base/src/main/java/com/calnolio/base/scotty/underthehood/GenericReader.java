// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

import java.io.IOException;

public interface GenericReader<T> {
    T read(ValueReader reader) throws IOException;
}
