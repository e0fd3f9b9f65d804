/*
 * Keeps a record, for each sovereign object, of the vetoable operations registered against it, and
 * a reverse index from each operation's dependent object to the sovereigns it is linked to. Both
 * maps live in BeamableRoot, which is held as objectbase root 1. addRegistration and
 * removeRegistration change the two maps together, so they describe the same pairs from both
 * sides. Each public API method wraps a private helper in a promise. loadOperations binds each API
 * method to an operation id as a read or write operation.
 */
package com.calnolio.fi_dependency;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.annotation.ObjectbaseRoot;
import com.calnolio.actor.async.Failure;
import com.calnolio.actor.async.Promise;
import com.calnolio.actor.objectbase.ObjectbaseActor;
import com.calnolio.actor.objectbase.ObjectbaseActorApiContext;
import com.calnolio.actor.objectbase.ObjectbaseActorConfiguration;
import com.calnolio.actor.underthehood.ActorApiContext;
import com.calnolio.actor.underthehood.CallResult;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.collection.map.IMapBuilder;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.collection.set.WSet;
import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableObject;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableObject;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.file.DirectoryPath;
import com.calnolio.objectbase.ReadChannelOptions;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class DependencyManagementActorImpl extends ObjectbaseActor implements DependencyManagementActorApi {

    /**
     * Builds the actor from ObjectbaseActorConfiguration.ofTransient; unlike ofFileBased, no
     * database folder is given, and state begins from the empty root below.
     */
    public static DependencyManagementActorImpl ofTransient(@NotNull ActorAddress actorAddress) {
        ObjectbaseActorConfiguration conf = ObjectbaseActorConfiguration.ofTransient(
                "DependencyManagementActor")
                .withActorAddress(actorAddress)
                .done();
        return new DependencyManagementActorImpl(conf);
    }

    /**
     * Builds the actor on databaseFolder. The read channel options pass a callback that receives
     * the last valid revision and prints the actor address and that revision's transaction time to
     * standard output.
     */
    public static DependencyManagementActorImpl ofFileBased(
            @NotNull DirectoryPath databaseFolder,
            @NotNull ActorAddress actorAddress) {
        ObjectbaseActorConfiguration conf = ObjectbaseActorConfiguration.ofFileBased(
                "DependencyManagementActor", databaseFolder)
                .withActorAddress(actorAddress)
                .readChannelOptions(ReadChannelOptions.of()
                        .dontFailOnCorruptCommits((lastValidRevision) -> {
                            System.out.println("Invalid commit detected for " + actorAddress + ". Last valid state recorded at " +
                                    lastValidRevision.lastReadTransactionTime() + ".");
                        }))
                .done();
        return new DependencyManagementActorImpl(conf);
    }

    /**
     * The value 1 is the root slot. Every helper reads the maps through getRoot(1), and
     * initObjectbaseRoots injects this field under key 1, so all three must agree.
     */
    @ObjectbaseRoot(1)
    private final BeamableRoot root = new BeamableRoot();

    /**
     * Private, so instances come only from the two factory methods.
     */
    private DependencyManagementActorImpl(ObjectbaseActorConfiguration config) {
        super(config);
    }

    /**
     * Always completes successfully; there is no check here that the pair is new.
     */
    @Override
    public @NotNull Promise<Void> register(@NotNull DeeplyImmutableBeamable sovereignBeamable, @NotNull VetoableOperation vetoableOperation) {
        addRegistration(sovereignBeamable, vetoableOperation);
        return Promise.okVoid();
    }

    @Override
    public @NotNull Promise<Void> deregister(@NotNull DeeplyImmutableBeamable sovereignBeamable, @NotNull VetoableOperation vetoableOperation) {
        // removeRegistration reports an unknown sovereign or pair by throwing
        // IllegalArgumentException. That exception becomes a failed promise with reason
        // BAD_REQUEST and the exception message, so the caller sees a failure instead of a thrown
        // exception.
        try {
            removeRegistration(sovereignBeamable, vetoableOperation);
        } catch (IllegalArgumentException ex) {
            return Promise.failed(Failure.ofReason(Failure.BasicReason.BAD_REQUEST, ex.getMessage())).comment(DependencyManagementActorImpl.class, "deregister", "DependencyManagementActorImpl.java", 96);
        }
        return Promise.okVoid();
    }

    @Override
    public @NotNull Promise<Void> deregisterAllSovereignsFor(@NotNull DeeplyImmutableBeamable dependentBeamable) {
        // Same mapping as in deregister, for a dependent that has no entry in the reverse map.
        try {
            removeAllSovereignsFor(dependentBeamable);
        } catch (IllegalArgumentException ex) {
            return Promise.failed(Failure.ofReason(Failure.BasicReason.BAD_REQUEST, ex.getMessage())).comment(DependencyManagementActorImpl.class, "deregisterAllSovereignsFor", "DependencyManagementActorImpl.java", 112);
        }
        return Promise.okVoid();
    }

    @Override
    public @NotNull Promise<Boolean> hasVetoers(@NotNull DeeplyImmutableBeamable sovereignBeamable) {
        return Promise.of(hasVetoersInternal(sovereignBeamable)).comment(DependencyManagementActorImpl.class, "hasVetoers", "DependencyManagementActorImpl.java", 126);
    }

    @Override
    public @NotNull Promise<ISet<VetoableOperation>> getVetoers(@NotNull DeeplyImmutableBeamable sovereignBeamable) {
        return Promise.of(getVetoersInternal(sovereignBeamable)).comment(DependencyManagementActorImpl.class, "getVetoers", "DependencyManagementActorImpl.java", 137);
    }

    @Override
    public @NotNull Promise<IList<String>> getVetoerMessages(@NotNull DeeplyImmutableBeamable sovereignBeamable) {
        return Promise.of(getVetoerMessagesInternal(sovereignBeamable)).comment(DependencyManagementActorImpl.class, "getVetoerMessages", "DependencyManagementActorImpl.java", 147);
    }

    @Override
    public @NotNull Promise<Boolean> isDependentRegistered(@NotNull DeeplyImmutableBeamable dependentBeamable) {
        return Promise.of(isDependentRegisteredInternal(dependentBeamable)).comment(DependencyManagementActorImpl.class, "isDependentRegistered", "DependencyManagementActorImpl.java", 159);
    }

    /**
     * Adds each sovereign in turn with the same operation. An empty set changes nothing and still
     * succeeds.
     */
    @Override
    public @NotNull Promise<Void> registerAll(@NotNull ISet<? extends DeeplyImmutableBeamable> sovereignBeamables, @NotNull VetoableOperation vetoableOperation) {
        sovereignBeamables.forEach(it -> addRegistration(it, vetoableOperation));
        return Promise.okVoid();
    }

    /**
     * Example: registering sovereign S with operation O whose dependent is D gives S→{O} and
     * D→{S}. A second operation O2, also with dependent D, on S gives S→{O, O2}, while D→{S} stays
     * as it was.
     */
    private void addRegistration(DeeplyImmutableBeamable sovereignBeamable, VetoableOperation vetoableOperation) {

        // add sovereignBeamable & vetoableOperation to sovereignBeamableToVetoableOperations
        WSet<VetoableOperation> vetoableOperations = ((BeamableRoot) getRoot(1)).sovereignBeamableToVetoableOperations.getOrDefault(sovereignBeamable, WSet.of());
        // getOrDefault yields a new empty set for an unknown sovereign, so the set is stored back
        // with force afterwards to put that new set into the map.
        vetoableOperations.present(vetoableOperation);
        ((BeamableRoot) getRoot(1)).sovereignBeamableToVetoableOperations.force(sovereignBeamable, vetoableOperations);

        // add dependentBeamable & sovereignBeamable to dependentBeamableToSovereignBeamables
        DeeplyImmutableBeamable dependentBeamable = vetoableOperation.getDependentBeamable();
        // Mirrors the step above for the reverse index, keyed by the operation's dependent.
        WSet<DeeplyImmutableBeamable> sovereignBeamables = ((BeamableRoot) getRoot(1)).dependentBeamableToSovereignBeamables.getOrDefault(dependentBeamable, WSet.of());
        sovereignBeamables.present(sovereignBeamable);
        ((BeamableRoot) getRoot(1)).dependentBeamableToSovereignBeamables.force(dependentBeamable, sovereignBeamables);
    }

    /**
     * Both checks below run before any change, so a rejected call leaves both maps as they were.
     */
    private void removeRegistration(DeeplyImmutableBeamable sovereignBeamable, VetoableOperation vetoableOperation) {

        // remove sovereignBeamable & vetoableOperation from sovereignBeamableToVetoableOperations
        WSet<VetoableOperation> vetoableOperations = ((BeamableRoot) getRoot(1)).sovereignBeamableToVetoableOperations.getOrNull(sovereignBeamable);
        if (vetoableOperations == null) throw new IllegalArgumentException("Trying to remove an unregistered sovereign beamable '" + sovereignBeamable + "'!");
        if (!vetoableOperations.contains(vetoableOperation)) throw new IllegalArgumentException("The vetoable operation '" + vetoableOperation + "' is not registered to sovereign beamable '" + sovereignBeamable + "'!");
        vetoableOperations.extract(vetoableOperation);
        // The key is removed once its set is empty, so the map holds no empty sets.
        if (vetoableOperations.isEmpty()) ((BeamableRoot) getRoot(1)).sovereignBeamableToVetoableOperations.extract(sovereignBeamable);

        // remove dependentBeamable & sovereignBeamable from dependentBeamableToSovereignBeamables
        DeeplyImmutableBeamable dependentBeamable = vetoableOperation.getDependentBeamable();
        // The reverse link D→S is kept while another operation still on S has the same dependent
        // D. getVetoersInternal already sees the set reduced by the step above. Example: with
        // S→{O, O2}, both for D, removing O leaves O2, so D→{S} stays. Removing O2 next finds
        // none, so S is taken from D's set.
        if (!getVetoersInternal(sovereignBeamable).filter((it) -> it.getDependentBeamable().equals(dependentBeamable)).isEmpty()) return;
        // Uses get, not getOrNull, and relies on addRegistration having stored this reverse entry
        // along with the pair that passed the checks above.
        WSet<DeeplyImmutableBeamable> sovereignBeamables = ((BeamableRoot) getRoot(1)).dependentBeamableToSovereignBeamables.get(dependentBeamable);
        sovereignBeamables.extract(sovereignBeamable);
        // Dropping the empty entry makes isDependentRegisteredInternal report false once a
        // dependent has no sovereigns left.
        if (sovereignBeamables.isEmpty()) ((BeamableRoot) getRoot(1)).dependentBeamableToSovereignBeamables.extract(dependentBeamable);
    }

    private void removeAllSovereignsFor(DeeplyImmutableBeamable dependentBeamable) {
        WSet<DeeplyImmutableBeamable> sovereignBeamables = ((BeamableRoot) getRoot(1)).dependentBeamableToSovereignBeamables.getOrNull(dependentBeamable);
        // Throws before any change when the dependent is unknown, which deregisterAllSovereignsFor
        // turns into a failed promise.
        if (sovereignBeamables == null) throw new IllegalArgumentException("Trying to remove sovereign beamables for an unregistered dependent beamable '" + dependentBeamable + "'!");
        // For each sovereign linked to the dependent, every operation on it whose dependent
        // matches goes through removeRegistration. The last such removal drops the dependent's own
        // entry from the reverse map.
        ISet.ofAll(sovereignBeamables).forEach((sovereignBeamable) -> getVetoersInternal(sovereignBeamable).filter((it) -> it.getDependentBeamable().equals(dependentBeamable)).forEach((foundVetoableOperation) -> removeRegistration(sovereignBeamable, foundVetoableOperation)));
    }

    /**
     * A missing entry and an empty set both give false, so the result is true only when at least
     * one operation is registered.
     */
    private boolean hasVetoersInternal(DeeplyImmutableBeamable sovereignBeamable) {
        WSet<VetoableOperation> vetoableOperations = ((BeamableRoot) getRoot(1)).sovereignBeamableToVetoableOperations.getOrNull(sovereignBeamable);
        if (vetoableOperations == null) return false;
        return !vetoableOperations.isEmpty();
    }

    /**
     * An unknown sovereign gives an empty set instead of an error; the hasVetoersInternal check
     * keeps get from being called for a missing key.
     */
    private ISet<VetoableOperation> getVetoersInternal(DeeplyImmutableBeamable sovereignBeamable) {
        if (hasVetoersInternal(sovereignBeamable))
            return ISet.ofAll(((BeamableRoot) getRoot(1)).sovereignBeamableToVetoableOperations.get(sovereignBeamable));
        return ISet.of();
    }

    /**
     * Yields one message per registered operation, or an empty list for a sovereign with none.
     */
    private IList<String> getVetoerMessagesInternal(DeeplyImmutableBeamable sovereignBeamable) {
        if (hasVetoersInternal(sovereignBeamable))
            return IList.ofAll(((BeamableRoot) getRoot(1)).sovereignBeamableToVetoableOperations.get(sovereignBeamable).map(VetoableOperation::getMessage));
        return IList.of();
    }

    /**
     * True while the dependent has an entry in the reverse map. removeRegistration drops entries
     * that become empty, so this means the dependent still has at least one link.
     */
    private boolean isDependentRegisteredInternal(DeeplyImmutableBeamable dependentBeamable) {
        return ((BeamableRoot) getRoot(1)).dependentBeamableToSovereignBeamables.containsKey(dependentBeamable);
    }

    /**
     * Holds the two maps that make up the actor's whole state. One maps a sovereign to its
     * operations, the other maps a dependent to the sovereigns it is registered on.
     */
    @EnhancedBySuperJava
    public static final class BeamableRoot extends PersistentBeamableObject {

    	/**
    	 * Ordinals below txnStaticFieldCount belong to the superclass. Higher ones index this
    	 * class's own fields in declaration order. Example: with a count of n, ordinal n returns
    	 * the first map and n+1 the second.
    	 */
    	@Override
    	public Object _getFieldValue(int ordinal) {
    		if (ordinal < this.txnStaticFieldCount) {
    			return super._getFieldValue(ordinal);
    		} else {
    			switch(ordinal - this.txnStaticFieldCount) {
    				case 0:
    					return this.sovereignBeamableToVetoableOperations;
    				case 1:
    					return this.dependentBeamableToSovereignBeamables;
    				default:
    					throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
    			}
    		}
    	}

    	/**
    	 * Uses the same numbering as _getFieldValue. Both own fields are final, so setting either
    	 * throws; their contents change only by mutating the maps.
    	 */
    	@Override
    	public void _setFieldValue(int ordinal, Object value) {
    		if (ordinal < this.txnStaticFieldCount) {
    			super._setFieldValue(ordinal, value);
    		} else {
    			switch(ordinal - this.txnStaticFieldCount) {
    				case 0:
    					throw new IllegalStateException("can't change final field 'sovereignBeamableToVetoableOperations'");
    				case 1:
    					throw new IllegalStateException("can't change final field 'dependentBeamableToSovereignBeamables'");
    				default:
    					throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
    			}
    		}
    	}

    	/**
    	 * Taken from BEAM_INFO, so every instance reports the same id.
    	 */
    	public BeamId beamId() {
            return BEAM_INFO.beamId();
        }

        /**
         * Type descriptor checked against each instance at the end of both constructors.
         */
        public static final BeamInfo<BeamableRoot> BEAM_INFO = BeamInfo.of(
                BeamableRoot.class, 779, 5396);

        private @NotNull final WMap<DeeplyImmutableBeamable, WSet<VetoableOperation>> sovereignBeamableToVetoableOperations;

        private @NotNull final WMap<DeeplyImmutableBeamable, WSet<DeeplyImmutableBeamable>> dependentBeamableToSovereignBeamables;

        /**
         * A new root starts with two empty maps, then is checked against BEAM_INFO.
         */
        @EnhancedBySuperJava
        private BeamableRoot() {
            super();
            this.sovereignBeamableToVetoableOperations = WMap.of();
            this.dependentBeamableToSovereignBeamables = WMap.of();
            BEAM_INFO.validate(this);
        }

        /**
         * Reads the two maps in field order, the same order $write uses. Keys are read as
         * DeeplyImmutableBeamable; values are read as WSet of the matching element type.
         */
        @GeneratedBySuperJava
		protected BeamableRoot(BeamableObjectReader reader) throws java.io.IOException {
            super(reader);
            ValueReader _r = reader.position("sovereignBeamableToVetoableOperations");
            this.sovereignBeamableToVetoableOperations = _r.readBeamable(
                    WMap.class,
                    sdr -> sdr.readBeamable(DeeplyImmutableBeamable.class),
                    sdr -> sdr.readBeamable(WSet.class, sdr2 -> sdr2.readBeamable(
                            VetoableOperation.class)));
            this.dependentBeamableToSovereignBeamables = _r.readBeamable(
                    WMap.class,
                    sdr -> sdr.readBeamable(DeeplyImmutableBeamable.class),
                    sdr -> sdr.readBeamable(WSet.class, sdr2 -> sdr2.readBeamable(
                            DeeplyImmutableBeamable.class)));
            reader.validate(this, BEAM_INFO);
        }

        /**
         * Writes the maps in declaration order. The reading constructor depends on this order, so
         * a new field must be added to both in the same position.
         */
        @GeneratedBySuperJava
        protected static void $write(BeamableRoot object, ValueWriter writer) throws java.io.IOException {
            writer
                .writeBeamable(object.sovereignBeamableToVetoableOperations, (sdw, it) -> sdw.writeBeamable(it), (sdw, it) -> sdw.writeBeamable(it, (sdw2, it2) -> sdw2.writeBeamable(it2)))
                .writeBeamable(object.dependentBeamableToSovereignBeamables, (sdw, it) -> sdw.writeBeamable(it), (sdw, it) -> sdw.writeBeamable(it, (sdw2, it2) -> sdw2.writeBeamable(it2)));
        }

		/**
		 * Computed once when the class loads; it offsets this class's field ordinals past the
		 * superclass's fields.
		 */
		@GeneratedBySuperJava
	    private static final int txnStaticFieldCount = PersistentBeamableObject._txn_staticFieldCount();
	}

    @GeneratedBySuperJava
    private BeamableObject rootAt(int offset) {
        return super.getRoot(offset);
    }

    @GeneratedBySuperJava
    public RMap<Integer, BeamableObject> initObjectbaseRoots() {
        return IMapBuilder.<Integer, BeamableObject>of()
                .inject(1, root)
                .build();
    }

    /**
     * Registers the superclass's operations first, then one handler per API method under a fixed
     * id. register, deregister, deregisterAllSovereignsFor and registerAll are write operations;
     * the four queries are read operations. Void results pass a null writer; the others pass a
     * writer for the return value.
     */
    @Override
    @GeneratedBySuperJava
    protected Promise<?> loadOperations(ActorApiContext ctx) {
        IListBuilder<Promise<Void>> op = IListBuilder.of();
        // Converted to Void so every promise in the list has the same type.
        op.inject(super.loadOperations(ctx).asVoid());
        op.inject(((ObjectbaseActorApiContext)ctx).injectWriteOperation(
                "779,5361/1", (opParams) -> {
                    // Arguments are read in the order of the method's parameters and must be read
                    // in the order they were written.
                    DeeplyImmutableBeamable sovereignBeamable = opParams.readBeamable(DeeplyImmutableBeamable.class);
                    VetoableOperation vetoableOperation = opParams.readBeamable(VetoableOperation.class);
                    return CallResult.of(register(sovereignBeamable, vetoableOperation), null);
                }));
        op.inject(((ObjectbaseActorApiContext)ctx).injectWriteOperation(
                "779,5361/2", (opParams) -> {
                    DeeplyImmutableBeamable sovereignBeamable = opParams.readBeamable(DeeplyImmutableBeamable.class);
                    VetoableOperation vetoableOperation = opParams.readBeamable(VetoableOperation.class);
                    return CallResult.of(deregister(sovereignBeamable, vetoableOperation), null);
                }));
        op.inject(((ObjectbaseActorApiContext)ctx).injectWriteOperation(
                "779,5361/3", (opParams) -> {
                    DeeplyImmutableBeamable dependentBeamable = opParams.readBeamable(DeeplyImmutableBeamable.class);
                    return CallResult.of(deregisterAllSovereignsFor(dependentBeamable), null);
                }));
        op.inject(((ObjectbaseActorApiContext)ctx).injectReadOperation(
                "779,5361/4", (opParams) -> {
                    DeeplyImmutableBeamable sovereignBeamable = opParams.readBeamable(DeeplyImmutableBeamable.class);
                    // The boolean result is written as a single boolean value.
                    return CallResult.of(hasVetoers(sovereignBeamable),
                            (returnValue, valueWriter) -> valueWriter.writeBoolean(returnValue));
                }));
        op.inject(((ObjectbaseActorApiContext)ctx).injectReadOperation(
                "779,5361/5", (opParams) -> {
                    DeeplyImmutableBeamable sovereignBeamable = opParams.readBeamable(DeeplyImmutableBeamable.class);
                    // The set is written as a beamable, with each element written as a beamable
                    // too.
                    return CallResult.of(getVetoers(sovereignBeamable),
                            (returnValue, valueWriter) -> valueWriter.writeBeamable(returnValue, (sdw, it) -> sdw.writeBeamable(it)));
                }));
        op.inject(((ObjectbaseActorApiContext)ctx).injectReadOperation(
                "779,5361/6", (opParams) -> {
                    DeeplyImmutableBeamable sovereignBeamable = opParams.readBeamable(DeeplyImmutableBeamable.class);
                    // The list is written as a beamable whose elements are written as strings.
                    return CallResult.of(getVetoerMessages(sovereignBeamable),
                            (returnValue, valueWriter) -> valueWriter.writeBeamable(returnValue, (sdw, it2) ->  sdw.writeString(it2)));
                }));
        op.inject(((ObjectbaseActorApiContext)ctx).injectReadOperation(
                "779,5361/7", (opParams) -> {
                    DeeplyImmutableBeamable dependentBeamable = opParams.readBeamable(DeeplyImmutableBeamable.class);
                    return CallResult.of(isDependentRegistered(dependentBeamable),
                            (returnValue, valueWriter) -> valueWriter.writeBoolean(returnValue));
                }));
        op.inject(((ObjectbaseActorApiContext)ctx).injectWriteOperation(
                "779,5361/8", (opParams) -> {
                    // The set is read with each element as a DeeplyImmutableBeamable, then the
                    // operation is read, matching registerAll's parameter order.
                    ISet<DeeplyImmutableBeamable> sovereignBeamables = opParams.readBeamable(ISet.class, it -> it.readBeamable(DeeplyImmutableBeamable.class));
                    VetoableOperation vetoableOperation = opParams.readBeamable(VetoableOperation.class);
                    return CallResult.of(registerAll(sovereignBeamables, vetoableOperation), null);
                }));
        // Combines all the registration promises into the single promise that is returned.
        return promiseOfAll(op.build());
    }
}
