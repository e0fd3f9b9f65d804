// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.scotty.underthehood;

public final class Types {
    public static final Type STRING = new Type("String");

    public static Type ofInterface(String name) {
        return new Type(name);
    }

    public static Type generified(Type type, Type[] arguments) {
        return new Type(type.name(), arguments);
    }
}
