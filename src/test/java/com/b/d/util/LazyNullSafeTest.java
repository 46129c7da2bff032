/*
 * Checks that Lazy does not cache a null result, in both the thread-safe and plain modes, and
 * covers the NullSafe helpers that skip null or rejected values and swallow a thrown error.
 */
package com.b.d.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class LazyNullSafeTest {

    @Test
    public void lazyCachesFirstValueButNotNull() {
        for (boolean threadSafe : new boolean[] {true, false}) {
            List<String> values = new ArrayList<>(Arrays.asList(null, "v"));
            // Each supplier call removes the next value: the first gives null, which is not kept,
            // the second gives "v". A third supplier call would fail on the empty list, so the
            // last get proves "v" was cached.
            Lazy<String> lazy = new Lazy<>(threadSafe, () -> values.remove(0));
            assertNull(lazy.get());
            assertEquals("v", lazy.get());
            assertEquals("v", lazy.get());
        }
    }

    @Test
    public void nullSafeHelpers() {
        List<Object> seen = new ArrayList<>();
        NullSafe.acceptIfNotNull(null, seen::add);
        NullSafe.acceptIfNotNull("a", seen::add);
        // The predicate rejects "b", so only "a" and o reach the list.
        NullSafe.acceptIf("b", s -> s.equals("c"), seen::add);
        Object o = new Object();
        assertSame(o, NullSafe.peek(o, seen::add));
        assertEquals(3, (int) NullSafe.map("abc", String::length));
        // The thrown error does not propagate out of runSafely.
        NullSafe.runSafely(() -> {
            throw new AssertionError("printed, not thrown");
        });
        assertEquals(Arrays.asList("a", o), seen);
    }
}
