// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase;

import com.calnolio.actor.async.Promise;
import com.calnolio.actor.async.observe.ObservePromise;
import com.calnolio.base.collection.list.RList;
import com.calnolio.base.collection.solo.IOptional;
import com.calnolio.base.collection.solo.RLong;
import com.calnolio.file.DirectoryPath;
import com.calnolio.objectbase.TransactionDetails;

/** Figures of an objectbase; runtimes are in nanoseconds. */
public interface ObjectbaseStatisticsApi {
    Promise<Long> currentRevisionId();

    Promise<Integer> revisionStackSize();

    Promise<Double> averageRevisionStackSize();

    Promise<Integer> concurrentReadTransactions();

    Promise<Double> averageConcurrentReadTransactions();

    Promise<Long> transactionRuntime();

    Promise<Double> averageTransactionRuntime();

    ObservePromise<RList<TransactionDetails>> runningTransactions();

    ObservePromise<RList<TransactionDetails>> pendingTransactions();

    ObservePromise<RLong> lastTransactionTimeInEpochMillis();

    ObservePromise<RLong> lastUpdateTimeInEpochMillis();

    Promise<Long> startTimeInEpochMillis();

    Promise<IOptional<DirectoryPath>> directoryPath();

    Promise<Long> calculateBeamedSize();
}
