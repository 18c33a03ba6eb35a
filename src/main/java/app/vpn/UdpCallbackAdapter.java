package app.vpn;

import com.belnono.tunnel.service.UDPService;

import net.udp.TunnelRelay;

public class UdpCallbackAdapter implements TunnelRelay.Callback {
    public final UDPService service;

    public UdpCallbackAdapter(UDPService service) {
        this.service = service;
    }
}
