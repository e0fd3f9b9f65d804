// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase.observer.api.data;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.ScottysAgent;
import com.calnolio.base.scotty.underthehood.ValueReader;

import java.util.function.BiFunction;
import java.util.stream.Stream;

/** Gives the beamable definitions of the observer's data: each its text, an addressable one then its address. */
public final class ObserverScottysAgent implements ScottysAgent {
    @Override
    public long[] getManagedBeamIds() {
        return Stream.of(ObjectbaseData.BEAM_INFO, DefaultObjectbaseData.BEAM_INFO, MapObjectbaseData.BEAM_INFO,
                SetObjectbaseData.BEAM_INFO, ListObjectbaseData.BEAM_INFO, ObjectbaseDataPair.BEAM_INFO)
                .mapToLong(info -> info.beamId().value()).toArray();
    }

    @Override
    public BeamableDef<?> load(long beamId) {
        switch (ScottysAgent.splitBeamId(beamId)[1]) {
            case 5:
                return ScottysAgent.register(ObjectbaseData.BEAM_INFO, "ObjectbaseData")
                        .read(reader -> new ObjectbaseData(reader.position("text").readString()))
                        .write((object, writer) -> writer.writeString(((ObjectbaseData) object).text()));
            case 6:
                return addressable(DefaultObjectbaseData.BEAM_INFO, DefaultObjectbaseData::new);
            case 7:
                return addressable(MapObjectbaseData.BEAM_INFO, MapObjectbaseData::new);
            case 8:
                return addressable(SetObjectbaseData.BEAM_INFO, SetObjectbaseData::new);
            case 9:
                return addressable(ListObjectbaseData.BEAM_INFO, ListObjectbaseData::new);
            case 10:
                return ScottysAgent.register(ObjectbaseDataPair.BEAM_INFO, "ObjectbaseDataPair")
                        .read(reader -> {
                            ValueReader values = reader.position("key");
                            return new ObjectbaseDataPair(values.readBeamable(ObjectbaseData.class), values.readBeamable(ObjectbaseData.class));
                        })
                        .write((object, writer) -> writer.writeBeamable(((ObjectbaseDataPair) object).key())
                                .writeBeamable(((ObjectbaseDataPair) object).value()));
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends AbstractAddressableObjectbaseData> BeamableDef<T> addressable(
            BeamInfo<T> info, BiFunction<String, IList<Integer>, T> create) {
        return ScottysAgent.register(info, info.type.name())
                .read(reader -> {
                    ValueReader values = reader.position("text");
                    String text = values.readString();
                    IList<Integer> address = values.readBeamable(IList.class, step -> step.readInt());
                    return create.apply(text, address);
                })
                .write((object, writer) -> writer.writeString(((T) object).text())
                        .writeBeamable(((T) object).address(), (address, step) -> address.writeInt(step)));
    }
}
