// Stand-in for the framework module com.calnolio.objectbase, which can't be had.
package com.calnolio.objectbase;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/** The commits of a file-based objectbase, one after the other in one file: each its revision and its beamed roots. */
public final class CommitLog {
    private final Path file;
    private Revision revision = new Revision(0, 0);
    private byte[] roots;

    /**
     * Reads the commits in the file. A damaged commit (the file cut short) fails, unless the options hand the
     * last valid revision on; the damaged part is then cut off, and the log goes on from that revision.
     */
    public CommitLog(Path file, ReadChannelOptions options) throws IOException {
        this.file = file;
        Files.createDirectories(file.getParent());
        byte[] all = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(all));
        int validLength = 0;
        try {
            while (in.available() > 0) {
                Revision next = new Revision(in.readLong(), in.readLong());
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                revision = next;
                roots = body;
                validLength = all.length - in.available();
            }
        } catch (IOException | RuntimeException e) {
            if (options == null || options.corruptCommitHandler == null)
                throw new IOException("Invalid commit in " + file, e);
            options.corruptCommitHandler.accept(revision);
            try (FileChannel channel = FileChannel.open(file, StandardOpenOption.WRITE)) {
                channel.truncate(validLength);
            }
        }
    }

    /** The newest valid revision, or revision 0 when there is none. */
    public Revision revision() {
        return revision;
    }

    /** The beamed roots of the newest valid commit, or null when there is none. */
    public byte[] roots() {
        return roots;
    }

    public void append(Revision revision, byte[] roots) throws IOException {
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file, StandardOpenOption.CREATE, StandardOpenOption.APPEND))) {
            out.writeLong(revision.id());
            out.writeLong(revision.lastReadTransactionTime());
            out.writeInt(roots.length);
            out.write(roots);
        }
    }
}
