// Stands in for an ads SDK internal type (tl); no member is used.
package com.google.android.gms.internal.ads;

public class tl {
}
