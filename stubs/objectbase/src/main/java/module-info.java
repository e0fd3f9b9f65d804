// Stand-in for the framework module com.calnolio.objectbase, which can't be had.
module com.calnolio.objectbase {
    requires transitive com.calnolio.base;
    exports com.calnolio.objectbase;
    provides com.calnolio.base.scotty.underthehood.ScottysAgent with com.calnolio.objectbase.ObjectbaseScottysAgent;
}
