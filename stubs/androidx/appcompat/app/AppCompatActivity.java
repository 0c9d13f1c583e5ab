package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which no registry reachable here serves:
 * a plain Activity. The app's theme has no action bar, so nothing of AppCompat is needed.
 */
public class AppCompatActivity extends Activity {
}
