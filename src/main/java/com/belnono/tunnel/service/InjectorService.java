/*
 * Plain holder of an injector's sockets, threads and HTTPS connection in public fields, with no
 * behavior of its own; InjectorCloser closes and clears them.
 */
package com.belnono.tunnel.service;

import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;

import net.tunnel.RelayServer;

public class InjectorService {
    public ServerSocket serverSocket;
    public Socket clientSocket;
    public Socket remoteSocket;
    public SSLSocket tlsSocket;
    public Thread worker;
    public HttpsURLConnection connection;
    public RelayServer relayThread;
}
