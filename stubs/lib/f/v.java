// Stand-in under a shrunk name: kotlin.LazyKt, c = lazy (hands on to it).
package f;

import f.q2.s.a_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class v {
    private v() {
    }

    public static <T> s<T> c(a_2<? extends T> initializer) {
        Lazy<? extends T> lazy = LazyKt.lazy(initializer);
        return lazy::getValue;
    }
}
