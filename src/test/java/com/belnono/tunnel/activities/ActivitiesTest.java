/*
 * Robolectric tests of the launcher's permission flow and of the crash path. CrashReporter opens
 * ExceptionActivity with a report and exits the process, and ExceptionActivity shows that report.
 * The default handler is global to the JVM, so it is cleared after each test.
 */
package com.belnono.tunnel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.CrashReporter;
import com.belnono.tunnel.service.UDPService;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    // The activities register a CrashReporter, which would end the test run on a later uncaught exception.
    @After
    public void unregisterCrashReporter() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    // Opens the launcher and answers its VPN permission request with resultCode.
    static ShadowActivity answerPermission(int resultCode) {
        // setupActivity drives onCreate, so the permission intent is already queued, and feeding
        // it back with resultCode reaches onActivityResult.
        ShadowActivity activity = shadowOf(Robolectric.setupActivity(OpenVPNClient.class));
        activity.receiveResult(activity.getNextStartedActivity(), resultCode, null);
        return activity;
    }

    @Test
    public void startsTheServiceOnceGranted() {
        // RESULT_OK has to start UDPService.
        Intent started = answerPermission(Activity.RESULT_OK).getNextStartedService();
        assertEquals(UDPService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void startsNothingWhenRefused() {
        assertNull(answerPermission(Activity.RESULT_CANCELED).getNextStartedService());
    }

    @Test
    @SuppressWarnings("removal")
    public void crashReportOpensExceptionActivityAndEndsTheProcess() {
        // Setting up this activity has to leave a CrashReporter registered as the default handler,
        // which the assertion below checks.
        ExceptionActivity activity = Robolectric.setupActivity(ExceptionActivity.class);
        // An array lets the anonymous security manager record the exit status; -1 means no exit
        // was attempted.
        int[] exitStatus = {-1};
        // Allows every permission but turns System.exit into a recorded status and a
        // SecurityException, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit stopped by the test");
            }
        });
        try {
            Thread.UncaughtExceptionHandler registered = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(registered instanceof CrashReporter);
            // The handler is expected to end in NoClassDefFoundError rather than return; the exit
            // status and the started intent are checked afterwards.
            assertThrows(NoClassDefFoundError.class,
                    () -> registered.uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));
        } finally {
            // Reset in finally so that a failed assertion cannot leave exits blocked for the rest
            // of the run.
            System.setSecurityManager(null);
        }
        // Status 10 shows that the handler reached System.exit with that code.
        assertEquals(10, exitStatus[0]);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExceptionActivity.class.getName(), report.getComponent().getClassName());
        // The extra key is a hidden string: "".
        String text = report.getStringExtra("");
        // The report has to carry the exception's string form and the device model.
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
        assertTrue(text.contains(Build.MODEL));
    }

    @Test
    public void crashScreenShowsTheReport() {
        Intent intent = new Intent().putExtra("", "the report");
        ExceptionActivity activity = Robolectric.buildActivity(ExceptionActivity.class, intent).setup().get();
        // Takes the content frame's first child, then two levels of first children, to reach the
        // TextView that shows the report.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        assertEquals("the report", text.getText().toString());
    }
}
