// Stands in for the consent SDK's FormError (R8 placed it under this name): e is the error code (2 = internet error).
package androidx.core.provider;

public class l_2 {
    public final int e;
    public final String message;

    public l_2(int errorCode, String message) {
        this.e = errorCode;
        this.message = message;
    }
}
