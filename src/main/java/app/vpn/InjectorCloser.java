package app.vpn;

import com.belnono.tunnel.service.InjectorService;

import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;

import net.tunnel.RelayServer;

public class InjectorCloser implements Runnable {
    public final InjectorService service;

    @Override // java.lang.Runnable
    public void run() {
        InjectorService injectorService = this.service;
        try {
            ServerSocket serverSocket = injectorService.serverSocket;
            if (serverSocket != null) {
                serverSocket.close();
                injectorService.serverSocket = null;
            }
            Socket socket = injectorService.clientSocket;
            if (socket != null) {
                socket.close();
            }
            Socket socket2 = injectorService.remoteSocket;
            if (socket2 != null) {
                socket2.close();
                injectorService.remoteSocket = null;
            }
            SSLSocket sSLSocket = injectorService.tlsSocket;
            if (sSLSocket != null) {
                sSLSocket.close();
                injectorService.tlsSocket = null;
            }
            Thread thread = injectorService.worker;
            if (thread != null) {
                thread.interrupt();
            }
            HttpsURLConnection httpsURLConnection = injectorService.connection;
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            RelayServer relayServer = injectorService.relayThread;
            if (relayServer != null) {
                ServerSocket serverSocket2 = relayServer.serverSocket;
                if (serverSocket2 != null) {
                    serverSocket2.close();
                }
                Socket socket3 = relayServer.clientSocket;
                if (socket3 != null) {
                    socket3.close();
                }
                relayServer.running = false;
                relayServer.interrupt();
                injectorService.relayThread = null;
            }
        } catch (Exception unused) {
        }
    }

    public InjectorCloser(InjectorService injectorService) {
        this.service = injectorService;
    }
}
