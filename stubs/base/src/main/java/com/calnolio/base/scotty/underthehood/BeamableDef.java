// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/** How the objects of one beamable class are read and written: an enum as its constant's name. */
public final class BeamableDef<T> {
    private static Map<Long, BeamableDef<?>> definitions;
    private final String name;
    private int fieldCount;
    Reader<? extends T> reader;
    Writer writer;

    @SuppressWarnings({"unchecked", "rawtypes"})
    BeamableDef(BeamInfo<T> info, String name) {
        this.name = name;
        if (info.beamClass.isEnum()) {
            reader = objectReader -> info.beamClass.cast(Enum.valueOf((Class) info.beamClass, objectReader.position("constant").readString()));
            writer = (object, valueWriter) -> valueWriter.writeString(((Enum<?>) object).name());
        }
    }

    /** The definition that a ScottysAgent gives for the beam id; the agents are found with ServiceLoader. */
    public static synchronized BeamableDef<?> of(long beamId) {
        if (definitions == null) {
            definitions = new HashMap<>();
            for (ScottysAgent agent : ServiceLoader.load(ScottysAgent.class))
                for (long id : agent.getManagedBeamIds())
                    definitions.put(id, agent.load(id));
        }
        BeamableDef<?> definition = definitions.get(beamId);
        if (definition == null)
            throw new IllegalArgumentException("No beamable definition for beam id " + beamId);
        return definition;
    }

    /** The persistent base classes of the stand-in hold no fields, so a subclass's fields are all its own. */
    public BeamableDef<T> superClass(BeamId superClass) {
        return this;
    }

    public BeamableDef<T> field(int version, String name, Type type) {
        fieldCount++;
        return this;
    }

    public BeamableDef<T> read(Reader<? extends T> reader) {
        this.reader = reader;
        return this;
    }

    public BeamableDef<T> write(Writer writer) {
        this.writer = writer;
        return this;
    }

    public int fieldCount() {
        return fieldCount;
    }

    @Override
    public String toString() {
        return name;
    }

    public interface Reader<T> {
        T read(BeamableObjectReader reader) throws IOException;
    }

    public interface Writer {
        void write(Object object, ValueWriter writer) throws IOException;
    }
}
