// Stand-in under a shrunk name: androidx.annotation.IntRange (from, to).
package b.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface z {
    long from() default Long.MIN_VALUE;

    long to() default Long.MAX_VALUE;
}
