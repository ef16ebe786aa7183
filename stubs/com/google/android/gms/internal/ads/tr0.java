// Stands in for an ads SDK internal type (tr0); no member is used.
package com.google.android.gms.internal.ads;

public class tr0 {
}
