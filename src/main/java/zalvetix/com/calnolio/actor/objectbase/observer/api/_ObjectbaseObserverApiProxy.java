/*
 * Client-side proxy for ObjectbaseObserverApi that fetches objectbase data from a remote actor:
 * getRoots returns the root entries keyed by int, and the other methods take a data node and
 * return its field value or a slice of its list, map or set contents. Each method is sent through
 * call with a string operation id from "1" to "6", a writer lambda that serialises the arguments
 * in a fixed order, and a reader lambda that decodes the reply. Collection contents come back as a
 * PartialList bounded by the caller's fromIndex and toIndex.
 */
package zalvetix.com.calnolio.actor.objectbase.observer.api;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.async.Promise;
import com.calnolio.actor.objectbase.observer.api.ObjectbaseObserverApi;
import com.calnolio.actor.objectbase.observer.api.data.AbstractAddressableObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.DefaultObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ListObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.MapObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ObjectbaseDataPair;
import com.calnolio.actor.objectbase.observer.api.data.PartialList;
import com.calnolio.actor.objectbase.observer.api.data.SetObjectbaseData;
import com.calnolio.actor.underthehood.AbstractApiProxy;
import com.calnolio.base.superjava.GeneratedBySuperJava;

import org.jetbrains.annotations.NotNull;

/**
 * Generated SuperJava proxy.
 */
@GeneratedBySuperJava
public final class _ObjectbaseObserverApiProxy
  extends AbstractApiProxy
  implements ObjectbaseObserverApi
{
  public @NotNull
  Promise<com.calnolio.base.collection.map.IMap<Integer, AbstractAddressableObjectbaseData>> getRoots(
  ) {
    // The reply is an IMap beamable decoded with two element readers, one for the int keys and one
    // for the AbstractAddressableObjectbaseData values.
    return call(
      "1",
      w -> {
      },
      r -> (com.calnolio.base.collection.map.IMap<Integer, AbstractAddressableObjectbaseData>) r.readBeamable(
        com.calnolio.base.collection.map.IMap.class,
        er -> (Integer) er.readInt(
        ),
        er -> (AbstractAddressableObjectbaseData) er.readBeamable(
          AbstractAddressableObjectbaseData.class
        )
      )
    );
  }

  public @NotNull
  Promise<ObjectbaseData> getFieldData(
    DefaultObjectbaseData data,
    int fieldNumber
  ) {
    return call(
      "2",
      w -> {
        // The node is written before fieldNumber; this write order is the argument layout of
        // operation "2".
        w.writeBeamable(data);
        w.writeInt(fieldNumber);
      },
      r -> (ObjectbaseData) r.readBeamable(
        ObjectbaseData.class
      )
    );
  }

  public @NotNull
  Promise<Long> getCurrentRevisionID(
  ) {
    return call(
      "3",
      w -> {
      },
      r -> (Long) r.readLong()
    );
  }

  public @NotNull
  Promise<PartialList<ObjectbaseData>> getListData(
    ListObjectbaseData data,
    int fromIndex,
    int toIndex
  ) {
    return call(
      "4",
      w -> {
        // Writes the list node, then the bounds in from, to order; no range check happens here, so
        // the indices go out exactly as the caller gave them.
        w.writeBeamable(data);
        w.writeInt(fromIndex);
        w.writeInt(toIndex);
      },
      r -> (PartialList<ObjectbaseData>) r.readBeamable(
        PartialList.class,
        er -> ((ObjectbaseData) er.readBeamable(
          ObjectbaseData.class
        ))
      )
    );
  }

  public @NotNull
  Promise<PartialList<ObjectbaseDataPair>> getMapData(
    MapObjectbaseData data,
    int fromIndex,
    int toIndex
  ) {
    return call(
      "5",
      w -> {
        // Same argument layout as getListData, but each element of the returned slice is decoded
        // as an ObjectbaseDataPair.
        w.writeBeamable(data);
        w.writeInt(fromIndex);
        w.writeInt(toIndex);
      },
      r -> (PartialList<ObjectbaseDataPair>) r.readBeamable(
        PartialList.class,
        er -> ((ObjectbaseDataPair) er.readBeamable(
          ObjectbaseDataPair.class
        ))
      )
    );
  }

  public @NotNull
  Promise<PartialList<ObjectbaseData>> getSetData(
    SetObjectbaseData data,
    int fromIndex,
    int toIndex
  ) {
    return call(
      "6",
      w -> {
        // Set slices are decoded as plain ObjectbaseData elements, the same way as list slices.
        w.writeBeamable(data);
        w.writeInt(fromIndex);
        w.writeInt(toIndex);
      },
      r -> (PartialList<ObjectbaseData>) r.readBeamable(
        PartialList.class,
        er -> ((ObjectbaseData) er.readBeamable(
          ObjectbaseData.class
        ))
      )
    );
  }

  public _ObjectbaseObserverApiProxy(
    ActorAddress remoteAddress,
    String apiOffset
  ) {
    // Targets the actor at remoteAddress; apiOffset goes unchanged to AbstractApiProxy.
    super(
      remoteAddress,
      apiOffset
    );
  }

  public _ObjectbaseObserverApiProxy(
    AbstractApiProxy topLevelProxy,
    String apiOffset
  ) {
    // Takes an existing top-level proxy in place of an address, with its own apiOffset.
    super(
      topLevelProxy,
      apiOffset
    );
  }
}
