// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.Beamable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public class ValueWriter {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public ValueWriter writeBoolean(boolean value) throws IOException {
        out.writeBoolean(value);
        return this;
    }

    public ValueWriter writeInt(int value) throws IOException {
        out.writeInt(value);
        return this;
    }

    public ValueWriter writeLong(long value) throws IOException {
        out.writeLong(value);
        return this;
    }

    public ValueWriter writeDouble(double value) throws IOException {
        out.writeDouble(value);
        return this;
    }

    public ValueWriter writeString(String value) throws IOException {
        out.writeUTF(value);
        return this;
    }

    /** The beam id of the beamable's class, then the beamable as its definition writes it. */
    public ValueWriter writeBeamable(Beamable beamable) throws IOException {
        writeLong(beamable.beamId().value());
        return writeBeamableParticle(beamable);
    }

    /** The beamable without its beam id, for a reader that knows its class. */
    public ValueWriter writeBeamableParticle(Beamable beamable) throws IOException {
        BeamableDef.of(beamable.beamId().value()).writer.write(beamable, this);
        return this;
    }

    public <T> ValueWriter writeNullable(T value, GenericWriter<? super T> writer) throws IOException {
        writeBoolean(value != null);
        if (value != null)
            writer.write(this, value);
        return this;
    }

    /** The collection's size, then each element through the writer. */
    @SafeVarargs
    public final <E> ValueWriter writeBeamable(Collection<E> collection, GenericWriter<? super E>... writers) throws IOException {
        writeInt(collection.size());
        for (E element : collection)
            writers[0].write(this, element);
        return this;
    }

    /** The map's size, then each key and value through their writers. */
    public <K, V> ValueWriter writeBeamable(Map<K, V> map, GenericWriter<? super K> keyWriter, GenericWriter<? super V> valueWriter) throws IOException {
        writeInt(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            keyWriter.write(this, entry.getKey());
            valueWriter.write(this, entry.getValue());
        }
        return this;
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
