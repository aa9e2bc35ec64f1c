// Stand-in under a shrunk name: androidx.annotation.NonNull.
package b.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface h0 {}
