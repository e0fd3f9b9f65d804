// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.superjava;

public @interface EnhancedBySuperJava {
}
