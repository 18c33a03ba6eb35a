/*
 * Checks that InjectorCloser.run closes every socket the injector holds, the relay's included,
 * stops the relay and the worker thread, and clears the fields it closed. clientSocket is the
 * exception: it is closed but stays set.
 */
package com.belnono.tunnel.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.vpn.InjectorCloser;
import net.tunnel.RelayServer;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class InjectorCloserTest {
    @Test
    public void closesWhatTheInjectorHolds() throws Exception {
        InjectorService injector = new InjectorService();
        // Port 0 binds any free port. The client and remote sockets stay unconnected, which is
        // enough to observe that they were closed.
        ServerSocket serverSocket = new ServerSocket(0);
        Socket clientSocket = new Socket();
        Socket remoteSocket = new Socket();
        // The worker sleeps for a minute, so it ends within the join below only if the closer
        // interrupts it.
        Thread worker = new Thread(() -> {
            try {
                Thread.sleep(60000);
            } catch (InterruptedException stopped) {
            }
        });
        worker.start();
        RelayServer relay = new RelayServer();
        relay.serverSocket = new ServerSocket(0);
        relay.clientSocket = new Socket();
        // running starts true so the test can see the closer set it to false.
        relay.running = true;
        injector.serverSocket = serverSocket;
        injector.clientSocket = clientSocket;
        injector.remoteSocket = remoteSocket;
        injector.worker = worker;
        injector.relayThread = relay;

        new InjectorCloser(injector).run();

        assertTrue(serverSocket.isClosed() && clientSocket.isClosed() && remoteSocket.isClosed());
        assertTrue(relay.serverSocket.isClosed() && relay.clientSocket.isClosed());
        assertFalse(relay.running);
        assertTrue(relay.isInterrupted());
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertNull(injector.serverSocket);
        assertNull(injector.remoteSocket);
        assertNull(injector.relayThread);
        assertSame(clientSocket, injector.clientSocket);
    }
}
