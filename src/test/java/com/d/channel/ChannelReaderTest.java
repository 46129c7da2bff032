/*
 * Checks ChannelReader and ChannelFile against small zips written to a temp file that the app's
 * sourceDir points at. The helper builds a zip and, given a value, inserts an APK Signing Block
 * holding it under an id, just before the central directory. A JSON value under the right id
 * yields the channel and its extras. A missing block, another id, bad JSON or a missing file
 * yields null, and getChannelOrDefault then falls back to its default.
 */
package com.d.channel;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A zip with one entry; with a value, an APK Signing Block holding it under id. */
    private File apk(int id, String value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
        }
        byte[] bytes = out.toByteArray();
        // A block with no value is omitted, giving a plain zip.
        if (value != null) {
            byte[] v = value.getBytes("UTF-8");
            // The layout is size, then one id-value pair, then size again, then the 16-byte magic:
            // 8 + 8 + 4 + value + 8 + 16 = 44 + value bytes. For a 10-byte value that is 54 bytes.
            ByteBuffer block = ByteBuffer.allocate(44 + v.length).order(ByteOrder.LITTLE_ENDIAN);
            // Both size fields count the block minus the first one, 36 + value (46 for 10 bytes).
            // The pair length counts the 4-byte id plus the value, 4 + value (14).
            block.putLong(36 + v.length).putLong(4 + v.length).putInt(id).put(v).putLong(36 + v.length)
                    .put("APK Sig Block 42".getBytes("US-ASCII"));
            ByteBuffer zip = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // With no zip comment, the end record's central directory offset sits 6 bytes from the
            // end. The block goes in front of the directory, so the offset grows by its size.
            int cd = zip.getInt(bytes.length - 6);
            zip.putInt(bytes.length - 6, cd + block.capacity());
            out.reset();
            out.write(bytes, 0, cd);
            out.write(block.array());
            out.write(bytes, cd, bytes.length - cd);
            bytes = out.toByteArray();
        }
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        // The reader finds the running app's own file through this path.
        context.getApplicationInfo().sourceDir = file.getPath();
        return file;
    }

    @Test
    public void readsChannelAndExtrasOfOwnApk() throws Exception {
        // The JSON has three keys, so the extras size is 3.
        File file = apk(0x71777777, "{\"channel\":\"huawei\",\"from\":\"tv\",\"v\":3}");
        assertEquals("huawei", ChannelReader.getChannel(context));
        assertEquals("huawei", ChannelReader.getChannelOrDefault(context, "test"));
        assertEquals("huawei", ChannelReader.getChannelInfo(context).getChannel());
        assertEquals("tv", ChannelReader.getExtra(context, "from"));
        assertEquals(3, ChannelReader.getExtras(context).size());
        assertEquals("huawei", ChannelFile.readChannelInfo(file).getChannel());
    }

    @Test
    public void missingBlockIdOrBadJsonGiveNullOrDefault() throws Exception {
        // Three failures: no block, a block under another id, and unreadable JSON under the right
        // id.
        for (File file : new File[]{apk(0, null), apk(7, "{\"channel\":\"x\"}"), apk(0x71777777, "not json")}) {
            context.getApplicationInfo().sourceDir = file.getPath();
            assertNull(ChannelFile.readChannelInfo(file));
            assertNull(ChannelReader.getChannel(context));
            assertEquals("test", ChannelReader.getChannelOrDefault(context, "test"));
        }
        // A path that does not exist also gives null rather than an exception.
        assertNull(ChannelFile.readChannelInfo(new File("/no/such.apk")));
    }
}
