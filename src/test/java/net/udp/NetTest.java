/*
 * Tests UdpListener's DNS relay, RouteTable's removal of excluded networks, Cidr's address checks
 * and NetUtil.findFreePort. The fake server on loopback reverses each query, so the reply expected
 * for "query" is "yreuq".
 */
package net.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NetTest {
    // Plays a DNS server on 127.0.0.1: answers one query with it reversed.
    static Thread answerOnce(DatagramSocket server) {
        Thread thread = new Thread(() -> {
            try {
                // The reply goes back to the query's sender, which is the relay.
                DatagramPacket query = new DatagramPacket(new byte[512], 512);
                server.receive(query);
                byte[] answer = new StringBuilder(new String(query.getData(), 0, query.getLength())).reverse().toString().getBytes();
                server.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
            } catch (IOException ignored) {
            }
        });
        thread.start();
        return thread;
    }

    static String ask(int port) throws IOException {
        try (DatagramSocket client = new DatagramSocket()) {
            // Four relay timeouts leave time for the relay to wait out a silent server and then
            // ask the next one.
            client.setSoTimeout(4 * UdpListener.TIMEOUT_MS);
            client.send(new DatagramPacket("query".getBytes(), 5, InetAddress.getLoopbackAddress(), port));
            DatagramPacket answer = new DatagramPacket(new byte[512], 512);
            client.receive(answer);
            return new String(answer.getData(), 0, answer.getLength());
        }
    }

    @Test
    public void dnsRelayForwardsToTheServersInTurn() throws Exception {
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // The relay listens on the first free port from 20053 and forwards to the fake
            // server's port.
            int port = NetUtil.findFreePort(20053, 100);
            UdpListener relay = new UdpListener(null, new String[] {"127.0.0.1"}, server.getLocalPort(), "127.0.0.1", port);
            relay.start();
            answerOnce(server);
            assertEquals("yreuq", ask(port));
            relay.interrupt();
            // After an interrupt, the relay must stop within four of its timeouts.
            relay.join(4 * UdpListener.TIMEOUT_MS);
            assertFalse(relay.isAlive());

            // 127.0.0.2 is silent: the answer comes from the next server.
            relay = new UdpListener(null, new String[] {"127.0.0.2", "127.0.0.1"}, server.getLocalPort(), "127.0.0.1", port);
            relay.start();
            answerOnce(server);
            assertEquals("yreuq", ask(port));
            relay.interrupt();
        }
    }

    @Test
    public void routesCutTheExcludedOut() {
        RouteTable table = new RouteTable();
        table.routes.add(new RouteTable.Route(new Cidr("10.1.2.3", 16, 0), true));
        table.routes.add(new RouteTable.Route(new Cidr("10.1.0.5", 32, 0), false));
        List<String> blocks = new ArrayList<>();
        long size = 0;
        for (RouteTable.Route route : table.all()) {
            blocks.add(route.toString());
            // Each block covers 2^(32 - prefix) addresses, so the sum counts every address kept.
            size += 1L << (32 - route.prefixLength);
            assertFalse(route.overlaps(table.routes.get(1)));
            assertTrue(route.overlaps(table.routes.get(0)));
        }
        assertEquals(16, blocks.size());
        assertEquals((1 << 16) - 1, size);
        assertTrue(blocks.contains("10.1.128.0/17"));
        assertTrue(blocks.contains("10.1.0.4/32"));
        // filter(true) returns the routes as they were added, not the split blocks.
        assertEquals("10.1.0.0/16", table.filter(true).get(0).toString());
    }

    @Test
    public void cidrRefusesWhatIsNoIpv4Address() {
        for (String text : new String[] {"", "1.2.3", "1.2.3.256", "a.b.c.d", "1.2.3.4.5", "::1"}) {
            assertThrows(IllegalArgumentException.class, () -> new Cidr(text, 32, 0));
        }
    }

    @Test
    public void findFreePortPassesOverATakenPort() throws IOException {
        try (DatagramSocket taken = new DatagramSocket(0)) {
            // With the first port taken, two tries land on the next port; a single try finds no
            // free port and throws.
            assertEquals(taken.getLocalPort() + 1, NetUtil.findFreePort(taken.getLocalPort(), 2));
            assertThrows(IOException.class, () -> NetUtil.findFreePort(taken.getLocalPort(), 1));
        }
    }
}
