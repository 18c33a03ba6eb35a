package app.traffic;

import android.net.TrafficStats;

import java.util.Arrays;
import java.util.List;

public class TrafficReader {
    // Device totals at the previous read; -1 before the first one.
    private static long lastTx = -1;
    private static long lastRx = -1;

    // Bytes sent and received since the previous read; the first read gives zeros.
    public static synchronized List<Long> read() {
        long tx = TrafficStats.getTotalTxBytes();
        long rx = TrafficStats.getTotalRxBytes();
        // Order is tx, then rx. Example: totals 1000, then 2200, give 1200.
        List<Long> result = Arrays.asList(lastTx < 0 ? 0 : tx - lastTx, lastRx < 0 ? 0 : rx - lastRx);
        lastTx = tx;
        lastRx = rx;
        return result;
    }
}
