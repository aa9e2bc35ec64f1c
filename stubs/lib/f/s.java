// Stand-in under a shrunk name: kotlin.Lazy.
package f;

public interface s<T> {
    T getValue();
}
