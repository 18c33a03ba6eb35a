// Replacement for the outside tunnel library's route table: included networks less the excluded ones.
package net.udp;

import java.util.ArrayList;
import java.util.List;

public class RouteTable {
    public final List<Route> routes = new ArrayList<>();

    public List<Route> filter(boolean included) {
        List<Route> result = new ArrayList<>();
        for (Route route : routes) {
            if (route.included == included) {
                result.add(route);
            }
        }
        return result;
    }

    // The included networks with every excluded one cut out, as the fewest CIDR blocks.
    public List<Route> all() {
        List<Route> result = new ArrayList<>();
        collect(new Cidr(0, 0), result);
        return result;
    }

    private void collect(Cidr block, List<Route> result) {
        boolean covered = false;
        boolean includedInside = false;
        boolean excludedInside = false;
        for (Route route : routes) {
            if (route.cidr.contains(block)) {
                if (!route.included) {
                    return;
                }
                covered = true;
            } else if (block.contains(route.cidr)) {
                includedInside |= route.included;
                excludedInside |= !route.included;
            }
        }
        if (covered && !excludedInside) {
            result.add(new Route(block, true));
        } else if (excludedInside || includedInside) {
            int half = block.prefixLength + 1;
            collect(new Cidr(block.address, half), result);
            collect(new Cidr(block.address | 1 << (32 - half), half), result);
        }
    }

    public static class Route {
        public final Cidr cidr;
        public final boolean included;
        public final int prefixLength;

        public Route(Cidr cidr, boolean included) {
            this.cidr = cidr;
            this.included = included;
            this.prefixLength = cidr.prefixLength;
        }

        public String getAddress() {
            return cidr.getAddress();
        }

        // True when the two networks share an address.
        public boolean overlaps(Route other) {
            return cidr.contains(other.cidr) || other.cidr.contains(cidr);
        }

        @Override
        public String toString() {
            return cidr.toString();
        }
    }
}
