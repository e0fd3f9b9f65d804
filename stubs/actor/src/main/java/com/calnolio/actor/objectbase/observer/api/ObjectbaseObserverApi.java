// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase.observer.api;

import com.calnolio.actor.async.Promise;
import com.calnolio.actor.objectbase.observer.api.data.AbstractAddressableObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.DefaultObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ListObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.MapObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ObjectbaseDataPair;
import com.calnolio.actor.objectbase.observer.api.data.PartialList;
import com.calnolio.actor.objectbase.observer.api.data.SetObjectbaseData;
import com.calnolio.base.collection.map.IMap;

public interface ObjectbaseObserverApi {
    Promise<IMap<Integer, AbstractAddressableObjectbaseData>> getRoots();

    Promise<ObjectbaseData> getFieldData(DefaultObjectbaseData data, int fieldNumber);

    Promise<Long> getCurrentRevisionID();

    Promise<PartialList<ObjectbaseData>> getListData(ListObjectbaseData data, int fromIndex, int toIndex);

    Promise<PartialList<ObjectbaseDataPair>> getMapData(MapObjectbaseData data, int fromIndex, int toIndex);

    Promise<PartialList<ObjectbaseData>> getSetData(SetObjectbaseData data, int fromIndex, int toIndex);
}
