// Replacement for the outside tunnel library's network helpers: the VPN's address and a free port.
package net.udp;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NetUtil {
    public static class Config {
        public String address;
        public int prefixLength;
        public String network;
        public String gateway;
    }

    // A private /24 that no interface of the device is on, with the interface address and the gateway in it.
    public static Config getConfig() throws SocketException {
        Set<String> used = new HashSet<>();
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                if (inetAddress instanceof Inet4Address) {
                    used.add(new Cidr(inetAddress.getHostAddress(), 24, 0).getAddress());
                }
            }
        }
        for (int i = 0; i < 256; i++) {
            String prefix = "10.0." + i + ".";
            if (!used.contains(prefix + "0")) {
                Config config = new Config();
                config.network = prefix + "0";
                config.address = prefix + "1";
                config.gateway = prefix + "2";
                config.prefixLength = 24;
                return config;
            }
        }
        throw new SocketException("No free private network");
    }

    // The first port from first on, within count tries, that a UDP socket can bind.
    public static int findFreePort(int first, int count) throws IOException {
        for (int port = first; port < first + count; port++) {
            try (DatagramSocket socket = new DatagramSocket(port)) {
                return port;
            } catch (SocketException taken) {
            }
        }
        throw new IOException("No free port from " + first + " in " + count + " tries");
    }
}
