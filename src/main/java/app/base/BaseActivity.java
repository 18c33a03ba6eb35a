/*
 * Base activity whose onCreate makes a CrashReporter for this activity the default handler for
 * uncaught exceptions on all threads.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;

import app.prefs.CrashReporter;

public class BaseActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
    }
}
