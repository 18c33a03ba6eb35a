package app.prefs;

import android.content.Intent;
import android.os.Build;
import android.os.Process;

import app.base.BaseActivity;
import cipher.StringCipher;
import com.belnono.tunnel.activities.ExceptionActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public final BaseActivity activity;

    public CrashReporter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));

        String stacktrace = StringCipher.decode("", "") +
                writer.toString() + StringCipher.decode("", "") +
                StringCipher.decode("", "") + Build.BRAND + "\n" + StringCipher.decode("", "") + Build.DEVICE + "\n" +
                StringCipher.decode("", "") + Build.MODEL + "\n" + StringCipher.decode("", "") + Build.ID + "\n" +
                StringCipher.decode("", "") + Build.PRODUCT + "\n" + StringCipher.decode("", "") +
                StringCipher.decode("", "") + Build.VERSION.SDK + "\n" + StringCipher.decode("", "") +
                Build.VERSION.RELEASE + "\n" + StringCipher.decode("", "") + Build.VERSION.INCREMENTAL + "\n" +
                StringCipher.decode("", "") + "\n";

        try
        {
            Intent intent = new Intent(activity, ExceptionActivity.class);
            intent.putExtra(StringCipher.decode("", ""), stacktrace);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
        catch (Throwable e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
