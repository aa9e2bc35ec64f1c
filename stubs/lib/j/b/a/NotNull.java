// Stand-in under a shrunk name: org.jetbrains.annotations.NotNull.
package j.b.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotNull {}
