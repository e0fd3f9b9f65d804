package com.calnolio.fi_dependency;

import zalvetix.com.calnolio.fi_dependency._DependencyManagementActorApiProxy;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.annotation.ActorApiId;
import com.calnolio.actor.annotation.Command;
import com.calnolio.actor.annotation.Query;
import com.calnolio.actor.api.ActorApi;
import com.calnolio.actor.async.Promise;
import com.calnolio.actor.objectbase.ObjectbaseActorApi;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
@ActorApiId(vendorId = 779, classId = 5361)
public interface DependencyManagementActorApi extends ObjectbaseActorApi {

    ActorAddress ADDRESS = ActorAddress.of(new int[] {
        5360
    });

    /**
     * Registers a <code>dependent</code> {@link DeeplyImmutableBeamable} to trigger
     * an {@link Actor Actors} {@link VetoableOperation VetoableOperation} when actions
     * are made against the registered <code>dependent</code>.
     *
     * It is important that the registered {@link DeeplyImmutableBeamable}'s
     * {@link VetoableOperation#vetoerActorAddress() vetoerAddress}
     * represents a <b>sovereign</b> relationship - as in "I (vetoer) am responsible
     * for the state of a passively binded object (dependent)"
     *
     * @param dependent A {@link DeeplyImmutableBeamable} that has been
     *                  registered by a {@link VetoableOperation vetoer}
     * @param operation The {@link VetoableOperation VetoableOperation} containing the
     *                  <b>sovereign</b> relationship definition
     * @return A Promise that completes after the {@link DeeplyImmutableBeamable} has
     *         been successfully registered
     */
    @Command(1)
    @NotNull
    Promise<Void> register(
            @NotNull DeeplyImmutableBeamable dependent,
            @NotNull VetoableOperation operation);

    /**
     * Removes a sovereign relationship ({@link VetoableOperation}) placed on a
     * {@link DeeplyImmutableBeamable} object.
     * 
     * @param dependent A {@link DeeplyImmutableBeamable} that has been
     *            registered by a {@link VetoableOperation vetoer}
     * @param operation The {@link VetoableOperation VetoableOperation} that should be
     *            delinked
     * @return A Promise that completes after the {@link DeeplyImmutableBeamable} has
     *         been successfully removed
     */
    @Command(2)
    @NotNull
    Promise<Void> deregister(
        @NotNull DeeplyImmutableBeamable dependent,
        @NotNull VetoableOperation operation);

    /**
     * Removes all sovereign relationships ({@link VetoableOperation}) placed on a
     * {@link DeeplyImmutableBeamable} object.
     * 
     * @param dependent A {@link DeeplyImmutableBeamable} that has been
     *            registered by a {@link VetoableOperation vetoer}
     * @return A Promise that completes after the {@link DeeplyImmutableBeamable} has
     *         been successfully removed
     */
    @Command(3)
    @NotNull
    Promise<Void> deregisterAllSovereignsFor(@NotNull DeeplyImmutableBeamable dependent);

    /**
     * Check if a {@link DeeplyImmutableBeamable} object has any vetoers registered
     * against it.
     * 
     * @param dependent A {@link DeeplyImmutableBeamable} that may have been
     *            registered by a {@link VetoableOperation}
     * @return A Promise that completes after checking
     *         {@link DeeplyImmutableBeamable}'s vetoer status; resolving to
     *         <code>true</code> if any vetoers exist.
     */
    @Query(4)
    @NotNull
    Promise<Boolean> hasVetoers(@NotNull DeeplyImmutableBeamable dependent);

    /**
     * Retrieves the {@link VetoableOperation VetoableOperations} being assigned to a
     * particular {@link DeeplyImmutableBeamable}
     * 
     * @param dependent A {@link DeeplyImmutableBeamable} that may have been
     *            registered by a {@link VetoableOperation}
     * @return A Promise that completes after checking
     *         {@link DeeplyImmutableBeamable}'s vetoer status; resolving to
     *         an ISet of {@link VetoableOperation Vetoers}.
     */
    @Query(5)
    @NotNull
    Promise<ISet<VetoableOperation>> getVetoers(@NotNull DeeplyImmutableBeamable dependent);

    /**
     * Retrieves the vetoer messages for a particular {@link DeeplyImmutableBeamable}
     * 
     * @param dependent A {@link DeeplyImmutableBeamable} that may have been
     *            registered by a {@link VetoableOperation}
     * @return A Promise resolving to an IList of vetoer messages.
     */
    @Query(6)
    @NotNull
    Promise<IList<String>> getVetoerMessages(@NotNull DeeplyImmutableBeamable dependent);

    /**
     * Verifies if a Dependent is registered
     * 
     * @param dependent A {@link DeeplyImmutableBeamable} that may have been
     *                  registered by a {@link VetoableOperation}
     * @return A Promise resolving to {@code true} if the Dependent is registered,
     *         {@code false} otherwise
     */
    @Query(7)
    @NotNull
    Promise<Boolean> isDependentRegistered(@NotNull DeeplyImmutableBeamable dependent);

    /**
     * Registers every dependent of the given set with the same {@link VetoableOperation}.
     */
    @Command(8)
    @NotNull
    Promise<Void> registerAll(
        @NotNull ISet<? extends DeeplyImmutableBeamable> dependents,
        @NotNull VetoableOperation operation);

    @GeneratedBySuperJava
    static DependencyManagementActorApi of(ActorAddress address){
        return ActorApi.getOrCreateApi(
            address,
            DependencyManagementActorApi.class,
            _DependencyManagementActorApiProxy::new);
    }
}
