// Stand-in under a shrunk name: kotlin.jvm.JvmField.
package f.q2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface c_2 {}
