/**
 * Declares the module's dependencies, exports its one package, and registers _ScottysAgent as the
 * ScottysAgent service provider.
 */
module com.calnolio.fi_dependency {
    requires annotations;
    requires com.calnolio.base;
    requires com.calnolio.actor;
    requires com.calnolio.file;
    requires com.calnolio.document;
    requires com.calnolio.objectbase;
    exports com.calnolio.fi_dependency;
    provides com.calnolio.base.scotty.underthehood.ScottysAgent with com.calnolio.fi_dependency._ScottysAgent;
}
