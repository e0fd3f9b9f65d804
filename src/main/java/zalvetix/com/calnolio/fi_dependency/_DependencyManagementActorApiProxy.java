/*
 * Client-side proxy that turns each DependencyManagementActorApi method into a call through the
 * inherited call(), passing a fixed string id for that method. Each call also gets a lambda that
 * writes the arguments into an ArgsWriter and, for methods with a result, a lambda that reads the
 * result back from a ReturnValueReader. Void methods pass null in place of the reader. The two
 * sub-APIs, statistics and observer, are built on first request as child proxies of this one and
 * then cached in fields.
 */
package zalvetix.com.calnolio.fi_dependency;

import zalvetix.com.calnolio.actor.objectbase._ObjectbaseStatisticsApiProxy;
import zalvetix.com.calnolio.actor.objectbase.observer.api._ObjectbaseObserverApiProxy;

import com.calnolio.actor.ActorAddress;
import com.calnolio.actor.async.Promise;
import com.calnolio.actor.objectbase.ObjectbaseStatisticsApi;
import com.calnolio.actor.objectbase.observer.api.ObjectbaseObserverApi;
import com.calnolio.actor.underthehood.AbstractActorApiProxy;
import com.calnolio.actor.underthehood.reader.ReturnValueReader;
import com.calnolio.actor.underthehood.writer.ArgsWriter;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;
import com.calnolio.base.scotty.underthehood.GenericReader;
import com.calnolio.base.scotty.underthehood.GenericWriter;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.fi_dependency.DependencyManagementActorApi;
import com.calnolio.fi_dependency.VetoableOperation;

import org.jetbrains.annotations.NotNull;

@GeneratedBySuperJava
public final class _DependencyManagementActorApiProxy extends AbstractActorApiProxy implements DependencyManagementActorApi {

    /**
     * Null until statistics() first runs, then holds the one child proxy that every later call
     * returns.
     */
    private ObjectbaseStatisticsApi statisticsApi = null;

    /**
     * Null until observer() first runs, then holds the cached observer proxy, in the same way as
     * statisticsApi.
     */
    private ObjectbaseObserverApi observerApi = null;

    /**
     * Holds no address of its own; the address goes only to AbstractActorApiProxy.
     */
    public _DependencyManagementActorApiProxy(ActorAddress address) {
        super(address);
    }

    @Override
    public @NotNull Promise<Void> register(final DeeplyImmutableBeamable dependent,
            final VetoableOperation operation) {
        return call(
            "779,5361/1",
            (ArgsWriter args) -> {
                // Writes dependent first and operation second; deregister() uses the same order
                // with its own id.
                args.writeBeamable(dependent);
                args.writeBeamable(operation);
            },
            null);
    }

    @Override
    public @NotNull Promise<Void> deregister(final DeeplyImmutableBeamable dependent,
            final VetoableOperation operation) {
        return call(
            "779,5361/2",
            (ArgsWriter args) -> {
                args.writeBeamable(dependent);
                args.writeBeamable(operation);
            },
            null);
    }

    @Override
    public @NotNull Promise<Void> deregisterAllSovereignsFor(final DeeplyImmutableBeamable dependent) {
        return call(
            "779,5361/3",
            (ArgsWriter args) -> {
                args.writeBeamable(dependent);
            },
            null);
    }

    @Override
    public @NotNull Promise<Boolean> hasVetoers(final DeeplyImmutableBeamable dependent) {
        return call(
            "779,5361/4",
            (ArgsWriter args) -> {
                args.writeBeamable(dependent);
            },
            (ReturnValueReader retVal) -> {
                // The result is read as a single boolean and completes the returned
                // Promise<Boolean>.
                return retVal.readBoolean();
            });
    }

    @Override
    public @NotNull Promise<ISet<VetoableOperation>> getVetoers(final DeeplyImmutableBeamable dependent) {
        return call(
            "779,5361/5",
            (ArgsWriter args) -> {
                args.writeBeamable(dependent);
            },
            (ReturnValueReader retVal) -> {
                // The GenericReader array gives a reader for the set's element type, so each
                // element is decoded as a VetoableOperation.
                return retVal.readBeamable(ISet.class, new GenericReader[] {(ValueReader reader) -> {
                        return reader.readBeamable(VetoableOperation.class);
                    }});
            });
    }

    @Override
    public @NotNull Promise<IList<String>> getVetoerMessages(final DeeplyImmutableBeamable dependent) {
        return call(
            "779,5361/6",
            (ArgsWriter args) -> {
                args.writeBeamable(dependent);
            },
            (ReturnValueReader retVal) -> {
                // Here the one element reader decodes each list entry with readString(), which
                // yields an IList of messages.
                return retVal.readBeamable(IList.class, new GenericReader[] {(ValueReader msg) -> {
                        return msg.readString();
                    }});
            });
    }

    @Override
    public @NotNull Promise<Boolean> isDependentRegistered(final DeeplyImmutableBeamable dependent) {
        return call(
            "779,5361/7",
            (ArgsWriter args) -> {
                args.writeBeamable(dependent);
            },
            (ReturnValueReader retVal) -> {
                return retVal.readBoolean();
            });
    }

    @Override
    public @NotNull Promise<Void> registerAll(final ISet<? extends DeeplyImmutableBeamable> dependents,
            final VetoableOperation operation) {
        return call(
            "779,5361/8",
            (ArgsWriter args) -> {
                // The set is written with one element writer that casts each element to
                // DeeplyImmutableBeamable; the wildcard bound on dependents makes that cast hold.
                // Operation is written after the whole set.
                args.writeBeamable(dependents, new GenericWriter[] {(ValueWriter it, Object beamable) -> {
                        it.writeBeamable((DeeplyImmutableBeamable) beamable);
                    }});
                args.writeBeamable(operation);
            },
            null);
    }

    @Override
    public ObjectbaseStatisticsApi statistics() {
        // The field is read once into a local, so the null check and the return use the same
        // value.
        ObjectbaseStatisticsApi api = this.statisticsApi;
        if (api == null) {
            // The child proxy gets this proxy as its parent and an operation id made from its own
            // fixed string.
            api = new _ObjectbaseStatisticsApiProxy(this, createOperationId("779,4891/4212"));
            this.statisticsApi = api;
        }
        return api;
    }

    @Override
    public ObjectbaseObserverApi observer() {
        ObjectbaseObserverApi api = this.observerApi;
        if (api == null) {
            // Built in the same way as in statistics(), but with a different id string, and cached
            // in observerApi.
            api = new _ObjectbaseObserverApiProxy(this, createOperationId("779,4891/4711"));
            this.observerApi = api;
        }
        return api;
    }

}
