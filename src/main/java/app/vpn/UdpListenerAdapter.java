package app.vpn;

import com.belnono.tunnel.service.UDPService;

import net.udp.UdpListener;

public class UdpListenerAdapter implements UdpListener.Listener {
    public final UDPService service;

    public UdpListenerAdapter(UDPService service) {
        this.service = service;
    }
}
