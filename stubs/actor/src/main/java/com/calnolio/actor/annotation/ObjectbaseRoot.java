// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor.annotation;

public @interface ObjectbaseRoot {
    int value();
}
