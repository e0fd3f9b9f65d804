// Stand-in for the framework module com.calnolio.base, which can't be had.
package com.calnolio.base.collection.set;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.scotty.BeamInfo;

import java.util.LinkedHashSet;
import java.util.function.Function;

public final class WSet<E> extends LinkedHashSet<E> {
    public static final BeamInfo<WSet> BEAM_INFO = BeamInfo.ofInterface(WSet.class);

    public static <E> WSet<E> of() {
        return new WSet<>();
    }

    public static <E> WSet<E> ofAll(Iterable<? extends E> all) {
        WSet<E> set = new WSet<>();
        all.forEach(set::add);
        return set;
    }

    public void present(E element) {
        add(element);
    }

    public void extract(E element) {
        remove(element);
    }

    public <R> IList<R> map(Function<? super E, ? extends R> mapper) {
        return IList.ofAll(stream().map(mapper).toList());
    }
}
