// Stand-in under a shrunk name: androidx.annotation.DrawableRes.
package b.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface q {}
