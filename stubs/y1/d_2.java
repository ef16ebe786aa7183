// Stands in for the ads SDK's AdListener: a closed, b failed to load, d loaded, e opened; all do nothing unless overridden.
package y1;

public abstract class d_2 {
    public void a() {
    }

    public void b(n_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
