// Stand-in under a shrunk name: kotlin.jvm.internal.Lambda (constructed with its arity). It implements
// no Kotlin function type itself, since the first commit extends it raw beside a typed Function0/Function1.
package f.q2.t;

public abstract class j0<R> {
    public j0(int arity) {
    }
}
