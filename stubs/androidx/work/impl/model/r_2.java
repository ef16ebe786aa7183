// Stands in for androidx.work's WorkSpec: a is the work's id.
package androidx.work.impl.model;

public final class r_2 {
    public String a;
}
