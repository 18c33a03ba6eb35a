/*
 * Two VPN levels; VpnStatus counts only CONNECTING as running.
 */
package app.status;

public enum VpnState {
    CONNECTING,
    DISCONNECTING
}
