// Replacement for the outside tunnel library's IPv4 network (address and prefix length).
package net.udp;

public class Cidr {
    // Network address as a 32-bit number, host bits cleared.
    public final int address;
    public final int prefixLength;

    // The third argument has no known use.
    public Cidr(String address, int prefixLength, int unused) {
        this(parse(address, prefixLength), prefixLength);
    }

    Cidr(int address, int prefixLength) {
        this.address = address & mask(prefixLength);
        this.prefixLength = prefixLength;
    }

    private static int parse(String address, int prefixLength) {
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4 || prefixLength < 0 || prefixLength > 32) {
            throw new IllegalArgumentException("Not an IPv4 network: " + address + "/" + prefixLength);
        }
        int value = 0;
        for (String part : parts) {
            int octet = part.matches("\\d{1,3}") ? Integer.parseInt(part) : 256;
            if (octet > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + address);
            }
            value = value << 8 | octet;
        }
        return value;
    }

    static int mask(int prefixLength) {
        return prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
    }

    // True when every address of other is in this network.
    public boolean contains(Cidr other) {
        return prefixLength <= other.prefixLength && (other.address & mask(prefixLength)) == address;
    }

    public String getAddress() {
        return (address >>> 24) + "." + (address >>> 16 & 255) + "." + (address >>> 8 & 255) + "." + (address & 255);
    }

    @Override
    public String toString() {
        return getAddress() + "/" + prefixLength;
    }
}
