// Stands in for the ads SDK's LoadAdError: a is the code (3 = no fill).
package y1;

public final class n_2 {
    public final int a;

    public n_2(int code) {
        this.a = code;
    }
}
