// Stand-in under a shrunk name: kotlin.jvm.internal.Intrinsics (the calls hand on to it).
package f.q2.t;

import kotlin.jvm.internal.Intrinsics;

public final class i0 {
    private i0() {
    }

    public static void q(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static void h(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void K() {
        Intrinsics.throwNpe();
    }

    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void Q(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
