// Stand-in under a shrunk name: kotlin.jvm.internal.PropertyReference0Impl.
package f.q2.t;

import f.w2.m;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KDeclarationContainer;

public class a1 extends PropertyReference0Impl implements m {
    public a1(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
