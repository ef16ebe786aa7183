// Stands in for an ads SDK internal type (om); no member is used.
package com.google.android.gms.internal.ads;

public class om {
}
