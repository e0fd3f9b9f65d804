/*
 * Exercises the dependency manager through its actor API. It registers and deregisters DELETE,
 * MOVE and MERGE operations that vetoer paths hold on dependent paths, and checks the failures for
 * anything not registered. Other tests cover file-based persistence, a damaged commit, the example
 * program's output, and the objectbase statistics and observer APIs. Each test makes its own actor
 * at the shared ADDRESS and reaches it only through the proxy that DependencyManagementActorApi.of
 * returns. The file-based tests use JUnit's temporary folder, and making a second actor on the
 * same folder acts as a restart that must read back what the first one committed.
 */
package com.calnolio.fi_dependency;

import static com.calnolio.fi_dependency.DefaultVetoableOperationType.DELETE;
import static com.calnolio.fi_dependency.DefaultVetoableOperationType.MERGE;
import static com.calnolio.fi_dependency.DefaultVetoableOperationType.MOVE;
import static com.calnolio.fi_dependency.DependencyManagementActorApi.ADDRESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnolio.actor.async.Failure;
import com.calnolio.actor.objectbase.ObjectbaseStatisticsApi;
import com.calnolio.actor.objectbase.observer.api.ObjectbaseObserverApi;
import com.calnolio.actor.objectbase.observer.api.data.DefaultObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.MapObjectbaseData;
import com.calnolio.actor.objectbase.observer.api.data.SetObjectbaseData;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.fi_dependency.example.DependencyManagementExample;
import com.calnolio.file.DirectoryPath;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DependencyManagementActorTest {
    private static final DirectoryPath APP = new DirectoryPath("/projects/app");
    private static final DirectoryPath TOOL = new DirectoryPath("/projects/tool");
    private static final DirectoryPath LIB_A = new DirectoryPath("/libs/a");
    private static final DirectoryPath LIB_B = new DirectoryPath("/libs/b");
    /**
     * The two operations on LIB_A differ only in type and message, so one vetoer can hold both at
     * once; MERGE_B has no message, and the tests expect it to show up as an empty string among a
     * vetoer's messages.
     */
    private static final VetoableOperation DELETE_A = VetoableOperation.of(LIB_A, DELETE, "a is in use");
    private static final VetoableOperation MOVE_A = VetoableOperation.of(LIB_A, MOVE, "a is linked");
    private static final VetoableOperation MERGE_B = VetoableOperation.of(LIB_B, MERGE);

    /**
     * JUnit injects a fresh empty directory for each test, so a file-based actor starts with no
     * commits unless the same test wrote them.
     */
    @TempDir
    Path folder;

    /**
     * Makes an actor with no database folder; each test that uses it calls it once and expects it
     * to start with no registrations.
     */
    private static DependencyManagementActorApi transientActor() {
        DependencyManagementActorImpl.ofTransient(ADDRESS);
        return DependencyManagementActorApi.of(ADDRESS);
    }

    /**
     * Each call makes a new actor on the same folder, so a second call in one test reads back the
     * commits of the first, which is how the restart tests work.
     */
    private DependencyManagementActorApi fileBasedActor() {
        DependencyManagementActorImpl.ofFileBased(new DirectoryPath(folder.toString()), ADDRESS);
        return DependencyManagementActorApi.of(ADDRESS);
    }

    /**
     * Redirects System.out into a buffer for the action and returns the captured text in the
     * platform charset. The finally block restores the real stream even when the action throws, so
     * later tests still print normally.
     */
    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    // registration

    @Test
    public void registerAndRegisterAllKeepTheOperationsOfEachVetoer() {
        DependencyManagementActorApi dependencies = transientActor();
        assertNull(dependencies.register(APP, DELETE_A).failure());
        // registerAll adds MERGE_B to every vetoer in the set, here APP and TOOL, so both hold it
        // afterwards.
        assertNull(dependencies.registerAll(ISet.ofAll(List.of(APP, TOOL)), MERGE_B).failure());

        assertTrue(dependencies.hasVetoers(APP).value());
        assertEquals(Set.of(DELETE_A, MERGE_B), dependencies.getVetoers(APP).value());
        // The messages come back as an ordered list, and DELETE_A's message is expected before
        // MERGE_B's empty one.
        assertEquals(List.of("a is in use", ""), dependencies.getVetoerMessages(APP).value());
        assertEquals(Set.of(MERGE_B), dependencies.getVetoers(TOOL).value());
        assertTrue(dependencies.isDependentRegistered(LIB_A).value());
        assertTrue(dependencies.isDependentRegistered(LIB_B).value());

        // A dependent is not a vetoer and a vetoer is not a dependent. Queries on a path unknown
        // in that role give false or empty rather than a failure.
        assertFalse(dependencies.hasVetoers(LIB_A).value());
        assertTrue(dependencies.getVetoers(LIB_A).value().isEmpty());
        assertTrue(dependencies.getVetoerMessages(LIB_A).value().isEmpty());
        assertFalse(dependencies.isDependentRegistered(APP).value());
    }

    @Test
    public void deregisterRemovesOneOperationAndRefusesWhatIsNotRegistered() {
        DependencyManagementActorApi dependencies = transientActor();
        dependencies.register(APP, DELETE_A);
        dependencies.register(APP, MERGE_B);

        assertNull(dependencies.deregister(APP, DELETE_A).failure());
        assertEquals(Set.of(MERGE_B), dependencies.getVetoers(APP).value());
        assertFalse(dependencies.isDependentRegistered(LIB_A).value());

        // APP is still registered through MERGE_B, so this second removal is refused because the
        // operation is gone, not because the vetoer is unknown.
        Failure notRegistered = dependencies.deregister(APP, DELETE_A).failure();
        assertEquals(Failure.BasicReason.BAD_REQUEST, notRegistered.reason());
        assertEquals("The vetoable operation '" + DELETE_A + "' is not registered to sovereign beamable '" + APP + "'!", notRegistered.message());
        // TOOL never registered anything, which gives the other BAD_REQUEST message, about an
        // unregistered vetoer.
        Failure unknownVetoer = dependencies.deregister(TOOL, MERGE_B).failure();
        assertEquals(Failure.BasicReason.BAD_REQUEST, unknownVetoer.reason());
        assertEquals("Trying to remove an unregistered sovereign beamable '" + TOOL + "'!", unknownVetoer.message());
    }

    @Test
    public void deregisterAllSovereignsForRemovesEveryOperationOnTheDependent() {
        DependencyManagementActorApi dependencies = transientActor();
        dependencies.register(APP, DELETE_A);
        dependencies.register(TOOL, MOVE_A);
        dependencies.register(TOOL, MERGE_B);

        // Removes DELETE_A from APP and MOVE_A from TOOL in one call. APP is left with no
        // operations, so hasVetoers turns false, while TOOL keeps MERGE_B.
        assertNull(dependencies.deregisterAllSovereignsFor(LIB_A).failure());
        assertFalse(dependencies.hasVetoers(APP).value());
        assertEquals(Set.of(MERGE_B), dependencies.getVetoers(TOOL).value());
        assertFalse(dependencies.isDependentRegistered(LIB_A).value());

        // After the first call LIB_A has no operations left, so calling again fails as an
        // unregistered dependent.
        Failure unknown = dependencies.deregisterAllSovereignsFor(LIB_A).failure();
        assertEquals(Failure.BasicReason.BAD_REQUEST, unknown.reason());
        assertEquals("Trying to remove sovereign beamables for an unregistered dependent beamable '" + LIB_A + "'!", unknown.message());
    }

    @Test
    public void aVetoerStaysOnTheDependentWhileItHoldsAnotherOperationOnIt() {
        DependencyManagementActorApi dependencies = transientActor();
        dependencies.register(APP, DELETE_A);
        dependencies.register(APP, MOVE_A);

        assertNull(dependencies.deregister(APP, DELETE_A).failure());
        // APP still holds MOVE_A on LIB_A, so LIB_A stays registered until the last operation on
        // it is removed.
        assertTrue(dependencies.isDependentRegistered(LIB_A).value());
        assertNull(dependencies.deregister(APP, MOVE_A).failure());
        assertFalse(dependencies.isDependentRegistered(LIB_A).value());

        dependencies.register(APP, DELETE_A);
        dependencies.register(APP, MOVE_A);
        // With both operations re-registered, one call removes them together rather than one per
        // call.
        assertNull(dependencies.deregisterAllSovereignsFor(LIB_A).failure());
        assertFalse(dependencies.hasVetoers(APP).value());
        assertFalse(dependencies.isDependentRegistered(LIB_A).value());
    }

    // file-based storage

    @Test
    public void aFileBasedActorKeepsItsRegistrationsAcrossRestarts() {
        DependencyManagementActorApi dependencies = fileBasedActor();
        dependencies.register(APP, DELETE_A);
        dependencies.register(APP, MERGE_B);

        // A new actor on the same folder must see both operations and both messages without any
        // registration of its own.
        DependencyManagementActorApi restarted = fileBasedActor();
        assertEquals(Set.of(DELETE_A, MERGE_B), restarted.getVetoers(APP).value());
        assertEquals(List.of("a is in use", ""), restarted.getVetoerMessages(APP).value());
        assertTrue(restarted.isDependentRegistered(LIB_A).value());
        assertTrue(restarted.isDependentRegistered(LIB_B).value());

        restarted.deregister(APP, DELETE_A);
        // The deregistration done on the restarted actor is committed too, so a third actor sees
        // only MERGE_B.
        assertEquals(Set.of(MERGE_B), fileBasedActor().getVetoers(APP).value());
    }

    @Test
    public void aDamagedCommitIsReportedAndTheLastValidOneIsRead() throws Exception {
        DependencyManagementActorApi dependencies = fileBasedActor();
        dependencies.register(APP, DELETE_A);
        // The promise is unwrapped first and then the observed long, giving the time of the commit
        // that held only DELETE_A.
        long firstCommit = dependencies.statistics().lastUpdateTimeInEpochMillis().value().value();
        dependencies.register(APP, MERGE_B);
        // The test expects the commits to be kept in a file named DependencyManagementActor inside
        // the database folder.
        Path commits = folder.resolve("DependencyManagementActor");
        byte[] bytes = Files.readAllBytes(commits);
        // Cutting off the last three bytes damages the second commit while leaving the first one
        // whole.
        Files.write(commits, Arrays.copyOf(bytes, bytes.length - 3));

        // Making the actor must print exactly one line, naming the address and the time of the
        // last valid commit recorded above.
        String printed = printed(this::fileBasedActor);
        assertEquals("Invalid commit detected for " + ADDRESS + ". Last valid state recorded at "
                + firstCommit + "." + System.lineSeparator(), printed);
        // The new actor's state is the first commit's state, so MERGE_B is lost.
        assertEquals(Set.of(DELETE_A), DependencyManagementActorApi.of(ADDRESS).getVetoers(APP).value());
    }

    @Test
    public void theExampleShowsWhatAnEarlierRunRegistered() {
        // The first run registers /libs/a for /projects/app in the folder; its output is captured
        // only to keep it out of the test log.
        printed(() -> DependencyManagementExample.main(new String[]{folder.toString(), "/projects/app", "/libs/a"}));
        String second = printed(() -> DependencyManagementExample.main(new String[]{folder.toString(), "/projects/app", "/libs/b"}));
        // The second run only registered /libs/b, so finding a's message proves it read the first
        // run's commit from disk; the second argument is the text shown on failure.
        assertTrue(second.contains("/libs/a is used by /projects/app"), second);
        assertTrue(second.contains("/libs/b registered: true"), second);
    }

    // the objectbase's APIs

    @Test
    public void statisticsMoveOnWithWritesAndNameTheDatabaseFolder() {
        DependencyManagementActorApi dependencies = transientActor();
        ObjectbaseStatisticsApi statistics = dependencies.statistics();
        long revision = statistics.currentRevisionId().value();
        long lastUpdate = statistics.lastUpdateTimeInEpochMillis().value().value();
        long beamedSize = statistics.calculateBeamedSize().value();
        // A transient actor has no database folder and so reports an empty collection.
        assertTrue(statistics.directoryPath().value().isEmpty());

        dependencies.register(APP, DELETE_A);
        // One successful register is one write, so the revision moves on by exactly one, and the
        // commit time and beamed size of the roots both grow.
        assertEquals(revision + 1, statistics.currentRevisionId().value());
        assertTrue(statistics.lastUpdateTimeInEpochMillis().value().value() > lastUpdate);
        assertTrue(statistics.calculateBeamedSize().value() > beamedSize);

        // A file-based actor reports its folder as a collection of exactly one path.
        assertEquals(List.of(new DirectoryPath(folder.toString())), fileBasedActor().statistics().directoryPath().value());
    }

    @Test
    public void theObserverWalksFromTheRootToAnOperationsMessage() {
        DependencyManagementActorApi dependencies = transientActor();
        dependencies.register(APP, DELETE_A);
        ObjectbaseObserverApi observer = dependencies.observer();

        // The roots come back as a map keyed by root number, and the test expects root 1 to hold
        // the registrations.
        DefaultObjectbaseData root = (DefaultObjectbaseData) observer.getRoots().value().get(1);
        // Field 0 of that root is expected to be the map from vetoers to their operations.
        MapObjectbaseData vetoers = (MapObjectbaseData) observer.getFieldData(root, 0).value();
        // Takes pairs 0 up to 1, that is the first and only pair, APP's entry, and keeps its
        // value, the set of operations.
        SetObjectbaseData operations = (SetObjectbaseData) observer.getMapData(vetoers, 0, 1).value().get(0).value();
        // Takes elements 0 up to 1 of the set, the single DELETE_A operation, whose field 2 is
        // expected to hold its message.
        DefaultObjectbaseData operation = (DefaultObjectbaseData) observer.getSetData(operations, 0, 1).value().get(0);
        assertEquals("a is in use", observer.getFieldData(operation, 2).value().text());
    }
}
