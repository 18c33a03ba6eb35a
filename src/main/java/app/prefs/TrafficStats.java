package app.prefs;

import android.os.SystemClock;

import cipher.StringCipher;

import java.util.ArrayList;

public class TrafficStats {

    public SpeedCounter counter = new SpeedCounter();
    public static TrafficStats instance;

    public static synchronized TrafficStats getInstance() {
        if (instance == null) {
            instance = new TrafficStats();
        }
        return instance;
    }

    public class SpeedCounter {
        private static final long STEP_MS = 800;
        private static final long LONG_STEP_MS = 1000;
        private static final int TOTAL_SAMPLES = 288;

        public long totalRx = 0;
        public long totalTx = 0;
        public long lastShortTick;
        public ArrayList<Sample> shortSamples;
        public long lastLongTick;
        public ArrayList<Sample> longSamples;

        public SpeedCounter() {
            synchronized (this) {
                totalRx = 0;
                totalTx = 0;

                final long now = SystemClock.elapsedRealtime();
                lastShortTick = (now / STEP_MS) * STEP_MS;
                shortSamples = newSamples();

                lastLongTick = (now / LONG_STEP_MS) * LONG_STEP_MS;
                longSamples = newSamples();
            }
        }

        public synchronized void addTx(long bytes) {
            totalTx += bytes;
            rotateWindows();
            shortSamples.get(shortSamples.size() - 1).txBytes += bytes;
            longSamples.get(longSamples.size() - 1).txBytes += bytes;
        }

        public synchronized void addRx(long bytes) {
            totalRx += bytes;
            rotateWindows();
            shortSamples.get(shortSamples.size() - 1).rxBytes += bytes;
            longSamples.get(longSamples.size() - 1).rxBytes += bytes;
        }

        public final void rotateWindows() {
            final long now = SystemClock.elapsedRealtime();

            long delta = now - lastShortTick;
            if (delta >= STEP_MS) {
                appendSamples(delta, STEP_MS, shortSamples);
                lastShortTick = (now / STEP_MS) * STEP_MS;
            }

            delta = now - lastLongTick;
            if (delta >= LONG_STEP_MS) {
                appendSamples(delta, LONG_STEP_MS, longSamples);
                lastLongTick = (now / LONG_STEP_MS) * LONG_STEP_MS;
            }
        }

        public String formatBytes(long bytes, boolean si) {
            int unit = si ? 1000 : 1024;
            if (bytes < unit) return bytes + StringCipher.decode("", "");
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = (si
                    ? StringCipher.decode("", "")
                    : StringCipher.decode("", "")).charAt(exp - 1)
                    + "";
            return String.format(StringCipher.decode("", ""), bytes / Math.pow(unit, exp), pre);
        }

        public final ArrayList<Sample> newSamples() {
            ArrayList<Sample> list = new ArrayList<>();
            for (int i = 0; i < TOTAL_SAMPLES; i++) {
                list.add(new Sample());
            }
            return list;
        }

        // Adds one empty sample per elapsed interval, dropping the oldest to keep the window size.
        public final void appendSamples(long delta, long interval, ArrayList<Sample> list) {
            final long steps = delta / interval;
            for (int i = 0; i < steps; i++) {
                list.add(list.size(), new Sample());
                if (list.size() >= TOTAL_SAMPLES) {
                    list.remove(0);
                }
            }
        }

        public class Sample {
            public long rxBytes = 0;
            public long txBytes = 0;
        }
    }
}
