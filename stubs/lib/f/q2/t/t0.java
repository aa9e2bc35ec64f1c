// Stand-in under a shrunk name: kotlin.jvm.internal.MutablePropertyReference1Impl.
package f.q2.t;

import f.w2.m;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

public class t0 extends MutablePropertyReference1Impl implements m {
    public t0(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
