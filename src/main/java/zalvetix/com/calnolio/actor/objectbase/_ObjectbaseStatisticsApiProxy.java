/*
 * Client-side proxy for ObjectbaseStatisticsApi that turns each interface method into a remote
 * request named by a string operation id from "1" to "14". No method takes arguments, so every
 * writer lambda is empty and only the reader lambda shapes the result. One-shot queries go through
 * call and return a Promise of the decoded value. The running and pending transaction lists and
 * the last-transaction and last-update times are instead registered as observations built from
 * targetAddress and returned as an ObservePromise.
 */
package zalvetix.com.calnolio.actor.objectbase;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.async.Promise;
import com.calnolio.actor.async.observe.ObservePromise;
import com.calnolio.actor.objectbase.ObjectbaseStatisticsApi;
import com.calnolio.actor.underthehood.AbstractApiProxy;
import com.calnolio.actor.underthehood.ObserveCallParameters;
import com.calnolio.base.collection.list.RList;
import com.calnolio.base.collection.solo.IOptional;
import com.calnolio.base.collection.solo.RLong;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.file.DirectoryPath;
import com.calnolio.objectbase.TransactionDetails;

/**
 * Generated SuperJava proxy.
 */
@GeneratedBySuperJava
public final class _ObjectbaseStatisticsApiProxy
  extends AbstractApiProxy
  implements ObjectbaseStatisticsApi
{
  public Promise<Long> currentRevisionId(
  ) {
    // The writer is empty because the operation has no arguments; the reader decodes the reply as
    // one long, boxed to fit Promise<Long>.
    return call(
      "1",
      w -> {
      },
      r -> (Long) r.readLong()
    );
  }

  public Promise<Integer> revisionStackSize(
  ) {
    return call(
      "2",
      w -> {
      },
      r -> (Integer) r.readInt()
    );
  }

  public Promise<Double> averageRevisionStackSize(
  ) {
    // Averages come back as a double read with readDouble, unlike the int counts such as
    // revisionStackSize.
    return call(
      "3",
      w -> {
      },
      r -> (Double) r.readDouble()
    );
  }

  public Promise<Integer> concurrentReadTransactions(
  ) {
    return call(
      "4",
      w -> {
      },
      r -> (Integer) r.readInt()
    );
  }

  public Promise<Double> averageConcurrentReadTransactions(
  ) {
    return call(
      "5",
      w -> {
      },
      r -> (Double) r.readDouble()
    );
  }

  public Promise<Long> transactionRuntime(
  ) {
    return call(
      "6",
      w -> {
      },
      r -> (Long) r.readLong()
    );
  }

  public Promise<Double> averageTransactionRuntime(
  ) {
    return call(
      "7",
      w -> {
      },
      r -> (Double) r.readDouble()
    );
  }

  public ObservePromise<RList<TransactionDetails>> runningTransactions(
  ) {
    // Observed rather than called once: ObserveCallParameters bundles targetAddress, the id
    // expanded by createOperationId and the empty writer, and the reader decodes each list element
    // as a TransactionDetails beamable.
    return registerObservableList(
      new ObserveCallParameters(
        targetAddress,
        createOperationId("8"),
        w -> {
        }
      ),
      r -> ((TransactionDetails) r.readBeamable(
        TransactionDetails.class
      ))
    );
  }

  public ObservePromise<RList<TransactionDetails>> pendingTransactions(
  ) {
    return registerObservableList(
      new ObserveCallParameters(
        targetAddress,
        createOperationId("9"),
        w -> {
        }
      ),
      r -> ((TransactionDetails) r.readBeamable(
        TransactionDetails.class
      ))
    );
  }

  public ObservePromise<RLong> lastTransactionTimeInEpochMillis(
  ) {
    // No reader is passed here; the observed value is delivered as an RLong.
    return registerObservableLong(
      new ObserveCallParameters(
        targetAddress,
        createOperationId("10"),
        w -> {
        }
      )
    );
  }

  public ObservePromise<RLong> lastUpdateTimeInEpochMillis(
  ) {
    return registerObservableLong(
      new ObserveCallParameters(
        targetAddress,
        createOperationId("11"),
        w -> {
        }
      )
    );
  }

  public Promise<Long> startTimeInEpochMillis(
  ) {
    return call(
      "12",
      w -> {
      },
      r -> (Long) r.readLong()
    );
  }

  public Promise<IOptional<DirectoryPath>> directoryPath(
  ) {
    // Decodes in two layers: an IOptional beamable whose element reader accepts null through
    // readNullable and otherwise reads a DirectoryPath particle described by
    // DirectoryPath.BEAM_INFO.
    return call(
      "13",
      w -> {
      },
      r -> (IOptional<DirectoryPath>) r.readBeamable(
        IOptional.class,
        er -> ((DirectoryPath) er.readNullable(
          vr -> ((DirectoryPath) vr.readBeamableParticle(
            DirectoryPath.BEAM_INFO
          ))
        ))
      )
    );
  }

  public Promise<Long> calculateBeamedSize(
  ) {
    return call(
      "14",
      w -> {
      },
      r -> (Long) r.readLong()
    );
  }

  public _ObjectbaseStatisticsApiProxy(
    ActorAddress remoteAddress,
    String apiOffset
  ) {
    // Targets the actor at remoteAddress; apiOffset is handed unchanged to AbstractApiProxy.
    super(
      remoteAddress,
      apiOffset
    );
  }

  public _ObjectbaseStatisticsApiProxy(
    AbstractApiProxy topLevelProxy,
    String apiOffset
  ) {
    // Alternative constructor that takes an existing top-level proxy instead of an address, again
    // with its own apiOffset.
    super(
      topLevelProxy,
      apiOffset
    );
  }
}
