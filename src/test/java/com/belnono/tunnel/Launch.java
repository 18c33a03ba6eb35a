/*
 * Walks through the app's start under Robolectric and prints each step. It opens OpenVPNClient,
 * answers its VPN permission request with RESULT_OK, then builds and starts the UDPService the
 * activity asked for. It asserts nothing, and a NullPointerException from onStartCommand is caught
 * and printed so the run still ends normally.
 */
package com.belnono.tunnel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.service.UDPService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

// The start, with Robolectric as the host: `mvn -B test -Dtest=Launch`.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // setupActivity runs onCreate, which leaves the permission intent queued as the next
        // started activity.
        ShadowActivity client = shadowOf(Robolectric.setupActivity(OpenVPNClient.class));
        Intent permission = client.getNextStartedActivity();
        System.out.println("OpenVPNClient opened; it asks for the VPN permission: " + permission);
        client.receiveResult(permission, Activity.RESULT_OK, null);
        Intent start = client.getNextStartedService();
        System.out.println("The user grants it; the activity starts the service: " + start);
        UDPService service = Robolectric.buildService(UDPService.class, start).create().get();
        System.out.println("UDPService created");
        try {
            service.onStartCommand(start, 0, 1);
            System.out.println("UDPService started");
        } catch (NullPointerException e) {
            System.out.println("UDPService stopped at a hidden string (no notification service under the name \"\"): " + e);
        }
    }
}
