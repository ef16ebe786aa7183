// Stands in for androidx.activity's ComponentActivity back-press hook; the stand-in has no fragments to pop.
package androidx.activity;

public class m_2 {
    public static void a(m_2 activity) {
    }
}
