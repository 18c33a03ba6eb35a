/*
 * Process-wide VPN status kept in static fields. update() sets all four fields under the class
 * lock, and isRunning() is true only while the level is CONNECTING, so a level never set (null)
 * reads as not running.
 */
package app.status;

public class VpnStatus {
    public static String state;
    public static String message;
    public static int resId;
    public static VpnState level;

    public static synchronized void update(String state, String message, int resId, VpnState level) {
        VpnStatus.state = state;
        VpnStatus.message = message;
        VpnStatus.resId = resId;
        VpnStatus.level = level;
    }

    public static synchronized boolean isRunning() {
        return level == VpnState.CONNECTING;
    }
}
