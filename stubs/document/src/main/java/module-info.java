// Stand-in for the framework module com.calnolio.document, which can't be had.
module com.calnolio.document {
    exports com.calnolio.document.locale;
}
