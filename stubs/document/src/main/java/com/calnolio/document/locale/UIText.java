// Stand-in for the framework module com.calnolio.document, which can't be had.
package com.calnolio.document.locale;

public @interface UIText {
    Language value();

    enum Language {
        EN
    }
}
