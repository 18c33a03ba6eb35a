// Stand-in for the outside tunnel library's native relay between the tun device and the tunnel:
// the device and the native code can't be had here, so it keeps its arguments and waits until interrupted.
package net.udp;

import android.content.Context;
import android.os.ParcelFileDescriptor;

public class TunnelRelay extends Thread {
    public interface Callback {
    }

    public Callback callback;
    public final Object[] arguments;

    public TunnelRelay(Context context, ParcelFileDescriptor tunInterface, int mtu, String gateway,
            String str, String str2, String str3, String dnsAddress, boolean z) {
        this.arguments = new Object[] {context, tunInterface, mtu, gateway, str, str2, str3, dnsAddress, z};
    }

    @Override
    public void run() {
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException stopped) {
        }
    }
}
