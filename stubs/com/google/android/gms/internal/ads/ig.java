// Stands in for the ads SDK's content-fetch task; the stand-in fetches nothing.
package com.google.android.gms.internal.ads;

public class ig {
    public void a() {
    }
}
