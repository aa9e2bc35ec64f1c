// Stand-in under a shrunk name: kotlin.jvm.functions.Function0, m = invoke.
package f.q2.s;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R m();

    @Override
    default R invoke() {
        return m();
    }
}
