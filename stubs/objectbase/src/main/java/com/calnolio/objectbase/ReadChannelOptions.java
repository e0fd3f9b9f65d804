// Stand-in for the framework module com.calnolio.objectbase, which can't be had.
package com.calnolio.objectbase;

import java.util.function.Consumer;

public final class ReadChannelOptions {
    final Consumer<Revision> corruptCommitHandler;

    private ReadChannelOptions(Consumer<Revision> corruptCommitHandler) {
        this.corruptCommitHandler = corruptCommitHandler;
    }

    public static ReadChannelOptions of() {
        return new ReadChannelOptions(null);
    }

    /** When the newest commit is damaged, hands the last valid revision to the handler and goes on from it. */
    public ReadChannelOptions dontFailOnCorruptCommits(Consumer<Revision> handler) {
        return new ReadChannelOptions(handler);
    }
}
