// Stands in for androidx.core's HtmlCompat.fromHtml (legacy mode).
package androidx.core.os;

import android.text.Html;
import android.text.Spanned;

public final class d_2 {
    private d_2() {
    }

    public static Spanned d(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
