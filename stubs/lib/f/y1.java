// Stand-in under a shrunk name: kotlin.Unit, a = the instance (a type of its own).
package f;

public final class y1 {
    public static final y1 a = new y1();

    private y1() {
    }
}
