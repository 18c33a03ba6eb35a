// Stand-in for the outside tunnel library's connection to the tunnel server, whose server and
// protocol can't be had here: it waits until interrupted.
package net.tunnel;

import android.content.Context;
import android.net.VpnService;

public class TunnelProcess extends Thread {
    public TunnelProcess(Context context, VpnService vpnService) {
    }

    @Override
    public void run() {
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException stopped) {
        }
    }
}
