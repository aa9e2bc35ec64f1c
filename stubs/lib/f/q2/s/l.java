// Stand-in under a shrunk name: kotlin.jvm.functions.Function1, N = invoke.
package f.q2.s;

import kotlin.jvm.functions.Function1;

public interface l<P1, R> extends Function1<P1, R> {
    R N(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return N(p1);
    }
}
