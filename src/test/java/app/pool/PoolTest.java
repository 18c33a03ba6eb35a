/*
 * Tests SynchronizedPool's order and release rules, ObjectPool's capacity check, and how Pair
 * handles nulls in equality, hashing and text.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PoolTest {
    @Test
    public void lastReleasedIsFirstAcquired() {
        SynchronizedPool<String> pool = new SynchronizedPool<>(2);
        String a = "a", b = "b";
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        // Acquire returns the most recently released item first, and once the pool is empty it
        // returns null rather than throwing.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void poolRules() {
        SynchronizedPool<Object> pool = new SynchronizedPool<>(1);
        Object a = new Object();
        assertTrue(pool.release(a));
        // The pool is full here, yet releasing an object it already holds throws, so the duplicate
        // check runs before the capacity check.
        IllegalStateException twice = assertThrows(IllegalStateException.class, () -> pool.release(a));
        assertEquals("Already in the pool!", twice.getMessage());
        // A full pool refuses a new object by returning false.
        assertFalse(pool.release(new Object()));
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }

    @Test
    public void pairs() {
        assertEquals(new Pair<>(null, "x"), new Pair<>(null, "x"));
        // A null element hashes as 0, so the hash of ("a", null) equals "a".hashCode().
        assertEquals(0, new Pair<>(null, null).hashCode());
        assertEquals("a".hashCode(), new Pair<>("a", null).hashCode());
        assertNotEquals(new Pair<>("a", null), new Pair<>("a", "b"));
        assertNotEquals(new Pair<>("a", "b"), "a");
        assertEquals("Pair{a null}", new Pair<>("a", null).toString());
    }
}
