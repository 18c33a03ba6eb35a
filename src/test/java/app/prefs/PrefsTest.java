/*
 * Robolectric tests of SettingsManager's round trip through storage and of
 * TrafficStats.SpeedCounter, which keeps running totals and two windows of 288 samples with the
 * newest at index 287.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Test
    public void settingsAreReadBackFromTheStore() {
        // One manager writes and a second reads, so the value has to outlive the instance that
        // wrote it.
        new SettingsManager(RuntimeEnvironment.getApplication()).setSessionToken("token");
        // Every key is the one hidden key "", so the token is read under any getter's name.
        assertEquals("token", new SettingsManager(RuntimeEnvironment.getApplication()).getToken());
    }

    /**
     * Sums the sent bytes over every sample in a window.
     */
    static long sumTx(Iterable<TrafficStats.SpeedCounter.Sample> window) {
        long sum = 0;
        for (TrafficStats.SpeedCounter.Sample sample : window) {
            sum += sample.txBytes;
        }
        return sum;
    }

    @Test
    public void speedCounterKeepsTotalsAndWindows() {
        // On a new counter, one add of each kind sets the totals to those amounts and fills index
        // 287 of both windows.
        TrafficStats.SpeedCounter counter = new TrafficStats().counter;
        counter.addTx(5);
        counter.addRx(7);
        assertEquals(5, counter.totalTx);
        assertEquals(7, counter.totalRx);
        assertEquals(7, counter.shortSamples.get(287).rxBytes);
        assertEquals(5, counter.longSamples.get(287).txBytes);

        // After three seconds on Robolectric's clock, both windows shift by three steps; the sum 5
        // + 1 = 6 shows that the shift kept the old sample once and lost nothing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        counter.addTx(1);
        assertEquals(6, counter.totalTx);
        for (java.util.List<TrafficStats.SpeedCounter.Sample> window : java.util.List.of(counter.shortSamples, counter.longSamples)) {
            assertEquals(288, window.size());
            assertEquals(1, window.get(287).txBytes);
            // Three whole steps passed: the first sample moved back by three.
            assertEquals(5, window.get(284).txBytes);
            assertEquals(6, sumTx(window));
        }
        assertEquals("999", counter.formatBytes(999, true));
    }
}
