// Stands in for kotlinx.coroutines.internal.Symbol inside the R8-merged class app.ads.bridge.r1_2 (kind 3): a named marker.
package app.ads.bridge;

public final class r1_2 {
    private final String name;

    public r1_2(int kind, String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
