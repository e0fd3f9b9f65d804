// Stand-in for the framework module com.calnolio.base, which can't be had.
module com.calnolio.base {
    exports com.calnolio.base.collection.list;
    exports com.calnolio.base.collection.map;
    exports com.calnolio.base.collection.set;
    exports com.calnolio.base.collection.solo;
    exports com.calnolio.base.scotty;
    exports com.calnolio.base.scotty.underthehood;
    exports com.calnolio.base.superjava;
    uses com.calnolio.base.scotty.underthehood.ScottysAgent;
}
