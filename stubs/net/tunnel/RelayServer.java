// Replacement for the outside tunnel library's relay server: the sockets and the flag that its closer uses.
package net.tunnel;

import java.net.ServerSocket;
import java.net.Socket;

public class RelayServer extends Thread {
    public ServerSocket serverSocket;
    public Socket clientSocket;
    public volatile boolean running;
}
