/*
 * Covers Logger's static switches: the enabled flag, the delegate and the initialized check. The
 * first test resets the private initialized flag by reflection and shows that a disabled logger
 * returns before the check, while an enabled one throws. The others check that a null delegate
 * writes to Android's Log while errors still pass when disabled, and the console delegate's output
 * format. Tests share the static state, so each sets what it needs.
 */
package com.b.log;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void throwsUntilDelegateIsSetButNotWhenDisabled() throws Exception {
        // Resets the static flag so the uninitialized path can be reached regardless of earlier
        // tests.
        Field initialized = Logger.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Logger.setEnabled(false);
        Logger.info("T", "skipped before the check");
        Logger.setEnabled(true);
        // Once enabled, the first call hits the initialized check and throws.
        assertEquals("XLog is not initialized yet!",
                assertThrows(RuntimeException.class, () -> Logger.error("T", "e")).getMessage());
    }

    @Test
    public void androidDelegateWritesToLogAndDisabledKeepsOnlyErrors() {
        // A null delegate makes Logger write to Android's Log, which ShadowLog captures.
        Logger.setDelegate(null);
        Logger.setEnabled(false);
        Logger.info("T", "hidden");
        // Errors are logged even while disabled, and an error with only a throwable gets an empty
        // message.
        Logger.error("T", new IllegalStateException());
        Logger.setEnabled(true);
        Logger.warn("T", "warned");
        var logs = ShadowLog.getLogsForTag("T");
        assertEquals(2, logs.size());
        assertEquals("", logs.get(0).msg);
        assertTrue(logs.get(0).throwable instanceof IllegalStateException);
        assertEquals("warned", logs.get(1).msg);
    }

    @Test
    public void consolePrintsLevelTagMessageAndFrames() {
        // System.out is swapped to capture the console output and restored in finally for later
        // tests.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Throwable tr = new Throwable();
        try {
            Logger.setDelegate(new ConsoleLogDelegate());
            Logger.error("Tag", "bad", tr);
            Logger.wtf("Tag", tr);
        } finally {
            System.setOut(old);
        }
        // Expected format: level and tag in brackets, then the message and ", " if there is one,
        // then each stack frame followed by a newline.
        String frame = tr.getStackTrace()[0] + "\n";
        assertTrue(out.toString().startsWith("[E][Tag]bad, " + frame));
        assertTrue(out.toString().contains("[WTF][Tag]" + frame));
    }
}
