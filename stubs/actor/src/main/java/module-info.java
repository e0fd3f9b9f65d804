// Stand-in for the framework module com.calnolio.actor, which can't be had.
module com.calnolio.actor {
    requires transitive com.calnolio.file;
    requires transitive com.calnolio.objectbase;
    exports com.calnolio.actor;
    exports com.calnolio.actor.annotation;
    exports com.calnolio.actor.api;
    exports com.calnolio.actor.async;
    exports com.calnolio.actor.async.observe;
    exports com.calnolio.actor.objectbase;
    exports com.calnolio.actor.objectbase.observer.api;
    exports com.calnolio.actor.objectbase.observer.api.data;
    exports com.calnolio.actor.underthehood;
    exports com.calnolio.actor.underthehood.reader;
    exports com.calnolio.actor.underthehood.writer;
    provides com.calnolio.base.scotty.underthehood.ScottysAgent with com.calnolio.actor.objectbase.observer.api.data.ObserverScottysAgent;
}
