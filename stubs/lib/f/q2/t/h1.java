// Stand-in under a shrunk name: kotlin.jvm.internal.Reflection (the calls hand on to it).
package f.q2.t;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class h1 {
    private h1() {
    }

    public static KClass d(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static a1 o(a1 property) {
        Reflection.property0(property);
        return property;
    }

    public static t0 i(t0 property) {
        Reflection.mutableProperty1(property);
        return property;
    }
}
