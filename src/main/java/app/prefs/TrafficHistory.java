/*
 * Process-wide traffic history kept in two lists of longs. start() replaces each list with WINDOW
 * zeros, 60 as set here, and then sets enabled; before start() runs, both lists are empty.
 */
package app.prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrafficHistory {
    // Samples kept, one a second.
    public static final int WINDOW = 60;

    public static boolean enabled;
    public static List<Long> rxHistory = new ArrayList<>();
    public static List<Long> txHistory = new ArrayList<>();

    public static synchronized void start() {
        rxHistory = new ArrayList<>(Collections.nCopies(WINDOW, 0L));
        txHistory = new ArrayList<>(Collections.nCopies(WINDOW, 0L));
        enabled = true;
    }
}
