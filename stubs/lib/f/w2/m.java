// Stand-in under a shrunk name: kotlin.reflect.KProperty.
package f.w2;

import kotlin.reflect.KProperty;

public interface m<R> extends KProperty<R> {
}
