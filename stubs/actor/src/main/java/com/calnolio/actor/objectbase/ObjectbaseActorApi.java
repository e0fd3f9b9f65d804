// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase;

import com.calnolio.actor.api.ActorApi;
import com.calnolio.actor.objectbase.observer.api.ObjectbaseObserverApi;

public interface ObjectbaseActorApi extends ActorApi {
    ObjectbaseStatisticsApi statistics();

    ObjectbaseObserverApi observer();
}
