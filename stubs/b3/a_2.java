// Stands in for the Play services binder stub class that R8 placed under this name; e is read only to load it.
package b3;

public final class a_2 {
    public static int e;
}
