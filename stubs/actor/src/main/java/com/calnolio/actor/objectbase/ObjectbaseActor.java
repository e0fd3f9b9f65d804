// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.objectbase;

import com.calnolio.actor.async.Promise;
import com.calnolio.actor.async.observe.ObservePromise;
import com.calnolio.actor.objectbase.observer.api.ObjectbaseObserverApi;
import com.calnolio.actor.objectbase.observer.api.data.AbstractAddressableObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.DefaultObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ListObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.MapObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.ObjectbaseDataPair;
import com.calnolio.actor.objectbase.observer.api.data.PartialList;
import com.calnolio.actor.objectbase.observer.api.data.SetObjectbaseData;
import com.calnolio.actor.underthehood.ActorApiContext;
import com.calnolio.actor.underthehood.CallResult;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.collection.list.RList;
import com.calnolio.base.collection.map.IMap;
import com.calnolio.base.collection.map.IMapBuilder;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.collection.solo.IOptional;
import com.calnolio.base.collection.solo.RLong;
import com.calnolio.base.scotty.Beamable;
import com.calnolio.base.scotty.BeamableObject;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.file.DirectoryPath;
import com.calnolio.objectbase.CommitLog;
import com.calnolio.objectbase.Revision;
import com.calnolio.objectbase.TransactionDetails;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * An actor that keeps its state in the roots that initObjectbaseRoots names, and serves one transaction at a time.
 * A write operation that completes is committed: a file-based actor appends the beamed roots to a file named after
 * its configuration in its database folder, and reads the newest valid commit back when it is made. It answers
 * the objectbase's statistics and observer APIs from its own state.
 */
public abstract class ObjectbaseActor implements ObjectbaseActorApi, ObjectbaseStatisticsApi, ObjectbaseObserverApi {
    private static final String STATISTICS = "779,4891/4212/";
    private static final String OBSERVER = "779,4891/4711/";
    private final ObjectbaseActorConfiguration config;
    private final CommitLog log;
    private final long startTime = System.currentTimeMillis();
    private final List<TransactionDetails> running = new CopyOnWriteArrayList<>();
    private final List<TransactionDetails> pending = new CopyOnWriteArrayList<>();
    private RMap<Integer, BeamableObject> roots;
    private Revision revision;
    /** The revisions committed since the actor was made. */
    private int revisionStack;
    private int concurrentReads;
    private long transactions, transactionRuntime, runtimeSum, revisionStackSum, concurrentReadSum, lastTransactionTime;

    @SuppressWarnings("unchecked")
    protected ObjectbaseActor(ObjectbaseActorConfiguration config) {
        this.config = config;
        try {
            log = config.databaseFolder() == null ? null
                    : new CommitLog(Path.of(config.databaseFolder().path(), config.name()), config.readChannelOptions());
            revision = log == null ? new Revision(0, 0) : log.revision();
            if (log != null && log.roots() != null)
                roots = new ValueReader(log.roots()).readBeamable(IMap.class, id -> id.readInt(), root -> root.readBeamable(BeamableObject.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new ObjectbaseActorApiContext(config.actorAddress(), this);
    }

    public abstract RMap<Integer, BeamableObject> initObjectbaseRoots();

    protected BeamableObject getRoot(int id) {
        return roots().get(id);
    }

    private RMap<Integer, BeamableObject> roots() {
        if (roots == null)
            roots = initObjectbaseRoots();
        return roots;
    }

    protected Promise<?> promiseOfAll(IList<Promise<Void>> promises) {
        for (Promise<Void> promise : promises)
            if (promise.failure() != null)
                return promise;
        return Promise.okVoid();
    }

    CallResult<?> transact(String operationId, boolean write, ActorApiContext.Operation operation, ValueReader params) throws IOException {
        TransactionDetails details = new TransactionDetails(operationId, System.currentTimeMillis());
        pending.add(details);
        synchronized (this) {
            pending.remove(details);
            running.add(details);
            if (!write)
                concurrentReads++;
            long start = System.nanoTime();
            try {
                CallResult<?> result = operation.run(params);
                if (write && result.promise().failure() == null)
                    commit();
                return result;
            } finally {
                transactionRuntime = System.nanoTime() - start;
                transactions++;
                runtimeSum += transactionRuntime;
                revisionStackSum += revisionStack;
                concurrentReadSum += concurrentReads;
                lastTransactionTime = System.currentTimeMillis();
                running.remove(details);
                if (!write)
                    concurrentReads--;
            }
        }
    }

    private void commit() throws IOException {
        revision = new Revision(revision.id() + 1, System.currentTimeMillis());
        revisionStack++;
        if (log != null)
            log.append(revision, beamRoots());
    }

    private byte[] beamRoots() throws IOException {
        ValueWriter writer = new ValueWriter();
        write(roots(), writer);
        return writer.toByteArray();
    }

    protected Promise<?> loadOperations(ActorApiContext ctx) {
        ObjectbaseActorApiContext context = (ObjectbaseActorApiContext) ctx;
        List<Supplier<Promise<?>>> statistics = List.of(this::currentRevisionId, this::revisionStackSize, this::averageRevisionStackSize,
                this::concurrentReadTransactions, this::averageConcurrentReadTransactions, this::transactionRuntime,
                this::averageTransactionRuntime, this::runningTransactions, this::pendingTransactions, this::lastTransactionTimeInEpochMillis,
                this::lastUpdateTimeInEpochMillis, this::startTimeInEpochMillis, this::directoryPath, this::calculateBeamedSize);
        IListBuilder<Promise<Void>> op = IListBuilder.of();
        for (int i = 0; i < statistics.size(); i++) {
            Supplier<Promise<?>> statistic = statistics.get(i);
            op.inject(context.injectReadOperation(STATISTICS + (i + 1), params -> CallResult.of(statistic.get(), ObjectbaseActor::write)));
        }
        op.inject(context.injectReadOperation(OBSERVER + 1, params -> CallResult.of(getRoots(), ObjectbaseActor::write)));
        op.inject(context.injectReadOperation(OBSERVER + 2, params -> CallResult.of(
                getFieldData(params.readBeamable(DefaultObjectbaseData.class), params.readInt()), ObjectbaseActor::write)));
        op.inject(context.injectReadOperation(OBSERVER + 3, params -> CallResult.of(getCurrentRevisionID(), ObjectbaseActor::write)));
        op.inject(context.injectReadOperation(OBSERVER + 4, params -> CallResult.of(
                getListData(params.readBeamable(ListObjectbaseData.class), params.readInt(), params.readInt()), ObjectbaseActor::write)));
        op.inject(context.injectReadOperation(OBSERVER + 5, params -> CallResult.of(
                getMapData(params.readBeamable(MapObjectbaseData.class), params.readInt(), params.readInt()), ObjectbaseActor::write)));
        op.inject(context.injectReadOperation(OBSERVER + 6, params -> CallResult.of(
                getSetData(params.readBeamable(SetObjectbaseData.class), params.readInt(), params.readInt()), ObjectbaseActor::write)));
        return promiseOfAll(op.build());
    }

    /**
     * Writes an answer of the statistics or the observer as their proxies read it: a number; an observed long as a
     * long; a beamable; the database folder as a collection of one nullable particle, or none; the roots, or their data, by
     * their numbers; any other collection as beamables.
     */
    @SuppressWarnings("unchecked")
    private static void write(Object value, ValueWriter writer) throws IOException {
        if (value instanceof Long number)
            writer.writeLong(number);
        else if (value instanceof Integer number)
            writer.writeInt(number);
        else if (value instanceof Double number)
            writer.writeDouble(number);
        else if (value instanceof RLong observed)
            writer.writeLong(observed.value());
        else if (value instanceof Beamable beamable)
            writer.writeBeamable(beamable);
        else if (value instanceof IOptional<?> folder)
            writer.writeBeamable((IOptional<DirectoryPath>) folder, (element, path) -> element.writeNullable(path, (particle, it) -> particle.writeBeamableParticle(it)));
        else if (value instanceof Map<?, ?> roots)
            writer.writeBeamable((Map<Integer, Beamable>) roots, (key, id) -> key.writeInt(id), (data, root) -> data.writeBeamable(root));
        else
            writer.writeBeamable((Collection<Beamable>) value, (element, beamable) -> element.writeBeamable(beamable));
    }

    @Override
    public ObjectbaseStatisticsApi statistics() {
        return this;
    }

    @Override
    public ObjectbaseObserverApi observer() {
        return this;
    }

    @Override
    public Promise<Long> currentRevisionId() {
        return Promise.of(revision.id());
    }

    @Override
    public Promise<Integer> revisionStackSize() {
        return Promise.of(revisionStack);
    }

    @Override
    public Promise<Double> averageRevisionStackSize() {
        return Promise.of(average(revisionStackSum));
    }

    @Override
    public Promise<Integer> concurrentReadTransactions() {
        return Promise.of(concurrentReads);
    }

    @Override
    public Promise<Double> averageConcurrentReadTransactions() {
        return Promise.of(average(concurrentReadSum));
    }

    @Override
    public Promise<Long> transactionRuntime() {
        return Promise.of(transactionRuntime);
    }

    @Override
    public Promise<Double> averageTransactionRuntime() {
        return Promise.of(average(runtimeSum));
    }

    /** The sum, per transaction completed. */
    private double average(long sum) {
        return transactions == 0 ? 0 : (double) sum / transactions;
    }

    @Override
    public ObservePromise<RList<TransactionDetails>> runningTransactions() {
        return new ObservePromise<>(Promise.of(IList.ofAll(running)));
    }

    @Override
    public ObservePromise<RList<TransactionDetails>> pendingTransactions() {
        return new ObservePromise<>(Promise.of(IList.ofAll(pending)));
    }

    @Override
    public ObservePromise<RLong> lastTransactionTimeInEpochMillis() {
        return new ObservePromise<>(Promise.of(new RLong(lastTransactionTime)));
    }

    @Override
    public ObservePromise<RLong> lastUpdateTimeInEpochMillis() {
        return new ObservePromise<>(Promise.of(new RLong(revision.lastReadTransactionTime())));
    }

    @Override
    public Promise<Long> startTimeInEpochMillis() {
        return Promise.of(startTime);
    }

    @Override
    public Promise<IOptional<DirectoryPath>> directoryPath() {
        return Promise.of(IOptional.ofAll(Optional.ofNullable(config.databaseFolder()).stream().toList()));
    }

    @Override
    public Promise<Long> calculateBeamedSize() {
        try {
            return Promise.of((long) beamRoots().length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Promise<IMap<Integer, AbstractAddressableObjectbaseData>> getRoots() {
        IMapBuilder<Integer, AbstractAddressableObjectbaseData> data = IMapBuilder.of();
        roots().forEach((id, root) -> data.inject(id, (AbstractAddressableObjectbaseData) data(root, IList.ofAll(List.of(id)))));
        return Promise.of(data.build());
    }

    @Override
    public Promise<ObjectbaseData> getFieldData(DefaultObjectbaseData data, int fieldNumber) {
        BeamableObject object = (BeamableObject) resolve(data.address());
        return Promise.of(data(object._getFieldValue(fieldNumber), step(data.address(), fieldNumber)));
    }

    @Override
    public Promise<Long> getCurrentRevisionID() {
        return currentRevisionId();
    }

    @Override
    public Promise<PartialList<ObjectbaseData>> getListData(ListObjectbaseData data, int fromIndex, int toIndex) {
        return Promise.of(PartialList.ofAll(slice(data, fromIndex, toIndex)));
    }

    @Override
    public Promise<PartialList<ObjectbaseDataPair>> getMapData(MapObjectbaseData data, int fromIndex, int toIndex) {
        List<ObjectbaseData> keysAndValues = slice(data, 2 * fromIndex, 2 * toIndex);
        List<ObjectbaseDataPair> pairs = new ArrayList<>();
        for (int i = 0; i < keysAndValues.size(); i += 2)
            pairs.add(new ObjectbaseDataPair(keysAndValues.get(i), keysAndValues.get(i + 1)));
        return Promise.of(PartialList.ofAll(pairs));
    }

    @Override
    public Promise<PartialList<ObjectbaseData>> getSetData(SetObjectbaseData data, int fromIndex, int toIndex) {
        return Promise.of(PartialList.ofAll(slice(data, fromIndex, toIndex)));
    }

    private List<ObjectbaseData> slice(AbstractAddressableObjectbaseData data, int fromIndex, int toIndex) {
        List<Object> members = members(resolve(data.address()));
        List<ObjectbaseData> slice = new ArrayList<>();
        for (int i = fromIndex; i < Math.min(toIndex, members.size()); i++)
            slice.add(data(members.get(i), step(data.address(), i)));
        return slice;
    }

    /** A collection's elements; a map's keys and values, one after the other. */
    private static List<Object> members(Object collection) {
        List<Object> members = new ArrayList<>();
        if (collection instanceof Map<?, ?> map)
            map.forEach((key, value) -> {
                members.add(key);
                members.add(value);
            });
        else
            members.addAll((Collection<?>) collection);
        return members;
    }

    private Object resolve(IList<Integer> address) {
        Object value = getRoot(address.get(0));
        for (int step : address.subList(1, address.size()))
            value = value instanceof BeamableObject object ? object._getFieldValue(step) : members(value).get(step);
        return value;
    }

    private static IList<Integer> step(IList<Integer> address, int step) {
        List<Integer> next = new ArrayList<>(address);
        next.add(step);
        return IList.ofAll(next);
    }

    private static ObjectbaseData data(Object value, IList<Integer> address) {
        String text = String.valueOf(value);
        if (value instanceof Map)
            return new MapObjectbaseData(text, address);
        if (value instanceof Set)
            return new SetObjectbaseData(text, address);
        if (value instanceof List)
            return new ListObjectbaseData(text, address);
        return value instanceof BeamableObject ? new DefaultObjectbaseData(text, address) : new ObjectbaseData(text);
    }
}
