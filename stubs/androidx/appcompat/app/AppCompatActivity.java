// Stands in for androidx.appcompat.app.AppCompatActivity: the activity base, on android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
