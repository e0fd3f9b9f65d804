// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ValueReader {
    private final DataInputStream in;

    public ValueReader(byte[] bytes) {
        in = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public boolean readBoolean() throws IOException {
        return in.readBoolean();
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    public long readLong() throws IOException {
        return in.readLong();
    }

    public double readDouble() throws IOException {
        return in.readDouble();
    }

    public String readString() throws IOException {
        return in.readUTF();
    }

    /** A beam id, then the beamable through the definition registered for that id. */
    public <T> T readBeamable(Class<T> type) throws IOException {
        return type.cast(read(BeamableDef.of(readLong())));
    }

    public <T> T readBeamableParticle(BeamInfo<T> info) throws IOException {
        return info.beamClass.cast(read(BeamableDef.of(info.beamId().value())));
    }

    private Object read(BeamableDef<?> definition) throws IOException {
        return definition.reader.read(new BeamableObjectReader(this));
    }

    public <T> T readNullable(GenericReader<T> reader) throws IOException {
        return readBoolean() ? reader.read(this) : null;
    }

    /**
     * A collection's size, then each element through the reader (with two readers, each key and value of a map);
     * the type is built from them by its static ofAll.
     */
    public <T> T readBeamable(Class<T> type, GenericReader<?>... readers) throws IOException {
        int size = readInt();
        List<Object> elements = new ArrayList<>();
        Map<Object, Object> entries = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            if (readers.length == 1)
                elements.add(readers[0].read(this));
            else
                entries.put(readers[0].read(this), readers[1].read(this));
        }
        try {
            return type.cast(readers.length == 1
                    ? type.getMethod("ofAll", Iterable.class).invoke(null, elements)
                    : type.getMethod("ofAll", Map.class).invoke(null, entries));
        } catch (ReflectiveOperationException e) {
            throw new IOException("Can't build a " + type.getName(), e);
        }
    }
}
