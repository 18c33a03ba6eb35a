/*
 * Robolectric tests for UDPService: how the traffic poller counts each read, what the start
 * command changes, which binder onBind returns, and how stopVpn shuts down threads. Calls expected
 * to throw NullPointerException are asserted as such, and the state they changed before throwing
 * is checked afterwards.
 */
package com.belnono.tunnel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.net.VpnService;

import app.prefs.TrafficHistory;
import app.status.VpnStatus;
import net.tunnel.TunnelProcess;
import net.udp.TunnelRelay;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class UDPServiceTest {
    final UDPService service = Robolectric.buildService(UDPService.class).create().get();

    /**
     * Stops any poller a test started so that it cannot run on into the next test.
     */
    @After
    public void stopPoller() throws InterruptedException {
        if (service.pollerThread != null) {
            service.pollerThread.interrupt();
            service.pollerThread.join(5000);
            assertFalse(service.pollerThread.isAlive());
        }
    }

    static long last(List<Long> history) {
        return history.get(history.size() - 1);
    }

    @Test
    public void pollerCountsTrafficSinceTheLastRead() {
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(1000);
        // This first read sets the baseline that later reads are measured against.
        service.updateNotification();
        long tx = service.trafficStats.totalTx, rx = service.trafficStats.totalRx;
        // History starts after the baseline, so only the next read shows up in it.
        TrafficHistory.start();

        ShadowTrafficStats.setTotalTxBytes(2200);
        ShadowTrafficStats.setTotalRxBytes(2200);
        service.updateNotification();
        // Both device totals rose by 1200 bytes. The service's totals grow by 1200 / 5 = 240 for
        // sent and 1200 / 12 = 100 for received, while both history lists record the full 1200.
        assertEquals(tx + 1200 / 5, service.trafficStats.totalTx);
        assertEquals(rx + 1200 / 12, service.trafficStats.totalRx);
        assertEquals(1200, last(TrafficHistory.rxHistory));
        assertEquals(1200, last(TrafficHistory.txHistory));
        assertEquals(TrafficHistory.WINDOW, TrafficHistory.rxHistory.size());
    }

    @Test
    public void startCommand() {
        // A null intent returns START_STICKY without throwing.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        // getSystemService of the hidden name "" is null: the start stops at createNotificationChannel.
        assertThrows(NullPointerException.class, () -> service.onStartCommand(new Intent(), 0, 1));
        // The start throws, but before that it set the running status, enabled the history and
        // started the poller.
        assertTrue(VpnStatus.isRunning());
        assertTrue(TrafficHistory.enabled);
        assertTrue(service.pollerThread.isAlive());
    }

    @Test
    public void bindGivesTheSystemItsVpnInterface() {
        // An intent with the system's VPN action gets a binder other than LocalBinder; a plain
        // intent gets LocalBinder.
        assertFalse(service.onBind(new Intent(VpnService.SERVICE_INTERFACE)) instanceof UDPService.LocalBinder);
        assertTrue(service.onBind(new Intent()) instanceof UDPService.LocalBinder);
    }

    @Test
    public void stopVpnInterruptsItsThreads() throws InterruptedException {
        // Three running threads are put into the service's fields so that stopVpn has something to
        // interrupt.
        Thread[] threads = {new TunnelProcess(service, service), new TunnelProcess(service, service),
                new TunnelRelay(service, null, 1500, "", "", "", null, "", true)};
        for (Thread thread : threads) {
            thread.start();
        }
        service.connectionThread = (TunnelProcess) threads[0];
        service.serviceThread = threads[1];
        service.udpThread = (TunnelRelay) threads[2];
        // The hidden notification service name leaves notificationManager null: stopVpn stops at cancelAll().
        assertThrows(NullPointerException.class, service::stopVpn);
        // Before it throws, stopVpn has already cleared the running status and interrupted and
        // cleared all three threads.
        assertFalse(VpnStatus.isRunning());
        for (Thread thread : threads) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
        assertNull(service.connectionThread);
        assertNull(service.serviceThread);
        assertNull(service.udpThread);
    }
}
