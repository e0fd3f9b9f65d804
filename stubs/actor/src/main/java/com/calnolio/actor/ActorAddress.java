// Stand-in for the framework module com.calnolio.actor, which can't be had.
package com.calnolio.actor;

import java.util.Arrays;
import java.util.List;

public record ActorAddress(List<Integer> path) {
    public static ActorAddress of(int[] path) {
        return new ActorAddress(Arrays.stream(path).boxed().toList());
    }
}
