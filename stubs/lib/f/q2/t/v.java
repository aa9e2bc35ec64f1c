// Stand-in under a shrunk name: kotlin.jvm.internal.DefaultConstructorMarker.
package f.q2.t;

public final class v {
    private v() {
    }
}
