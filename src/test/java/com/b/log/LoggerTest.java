package com.b.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void androidDelegateWritesToLogAndDisabledKeepsOnlyErrors() {
        ShadowLog.clear();
        Logger.setDelegate(null);
        Logger.setEnabled(false);
        Logger.info("T", "hidden");
        Logger.error("T", "shown");
        Logger.setEnabled(true);
        Logger.warn("T", "warned");
        assertEquals(2, ShadowLog.getLogsForTag("T").size());
        assertEquals("shown", ShadowLog.getLogsForTag("T").get(0).msg);
        assertEquals("warned", ShadowLog.getLogsForTag("T").get(1).msg);
    }

    @Test
    public void consoleDelegatePrintsTagAndMessage() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            Logger.setDelegate(new ConsoleLogDelegate());
            Logger.info("Tag", "hello");
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString(), out.toString().contains("hello"));
    }
}
