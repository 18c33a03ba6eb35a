// Replacement for the outside tunnel library's DNS relay: forwards each query to the servers in turn.
package net.udp;

import android.content.Context;
import android.net.VpnService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

public class UdpListener extends Thread {
    public static final int TIMEOUT_MS = 2000;
    private static final int MAX_PACKET = 65535;

    public interface Listener {
    }

    public Listener listener;
    private final Context context;
    private final String[] servers;
    private final int serverPort;
    private final DatagramSocket socket;

    // Binds address:port at once, so that queries sent before run() starts wait for it.
    public UdpListener(Context context, String[] servers, int serverPort, String address, int port) throws SocketException {
        this.context = context;
        this.servers = servers;
        this.serverPort = serverPort;
        this.socket = new DatagramSocket(new InetSocketAddress(address, port));
    }

    @Override
    public void run() {
        try (DatagramSocket socket = this.socket) {
            socket.setSoTimeout(TIMEOUT_MS);
            byte[] buffer = new byte[MAX_PACKET];
            while (!isInterrupted()) {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(query);
                } catch (SocketTimeoutException idle) {
                    continue;
                }
                byte[] answer = forward(Arrays.copyOf(query.getData(), query.getLength()));
                if (answer != null) {
                    socket.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The first answer of the servers, asked in turn; null when none answers in time.
    private byte[] forward(byte[] query) throws IOException {
        for (String server : servers) {
            try (DatagramSocket upstream = new DatagramSocket()) {
                if (context instanceof VpnService) {
                    ((VpnService) context).protect(upstream);
                }
                upstream.setSoTimeout(TIMEOUT_MS);
                upstream.send(new DatagramPacket(query, query.length, InetAddress.getByName(server), serverPort));
                DatagramPacket answer = new DatagramPacket(new byte[MAX_PACKET], MAX_PACKET);
                upstream.receive(answer);
                return Arrays.copyOf(answer.getData(), answer.getLength());
            } catch (SocketTimeoutException silent) {
            }
        }
        return null;
    }
}
