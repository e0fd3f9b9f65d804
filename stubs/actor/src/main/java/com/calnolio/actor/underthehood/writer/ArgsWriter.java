// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.underthehood.writer;

import com.calnolio.base.scotty.underthehood.ValueWriter;

public final class ArgsWriter extends ValueWriter {
}
