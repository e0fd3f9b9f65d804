// Stand-in for the framework module com.calnolio.file, which can't be had.
module com.calnolio.file {
    requires transitive com.calnolio.base;
    exports com.calnolio.file;
    provides com.calnolio.base.scotty.underthehood.ScottysAgent with com.calnolio.file.FileScottysAgent;
}
