package com.d.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {

    /** A zip with one entry; with a value, an APK Signing Block holding it under id. */
    private static File apk(int id, String value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] bytes = out.toByteArray();
        if (value != null) {
            byte[] v = value.getBytes("UTF-8");
            ByteBuffer block = ByteBuffer.allocate(8 + 12 + v.length + 24).order(ByteOrder.LITTLE_ENDIAN);
            long size = block.capacity() - 8;
            block.putLong(size).putLong(4 + v.length).putInt(id).put(v).putLong(size).put("APK Sig Block 42".getBytes("US-ASCII"));
            ByteBuffer zip = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            int eocd = bytes.length - 22;
            int cd = zip.getInt(eocd + 16);
            zip.putInt(eocd + 16, cd + block.capacity());
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            apk.write(bytes, 0, cd);
            apk.write(block.array());
            apk.write(bytes, cd, bytes.length - cd);
            bytes = apk.toByteArray();
        }
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void readsChannelAndExtrasOfOwnApk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = apk(0x71777777, "{\"channel\":\"huawei\",\"from\":\"tv\",\"v\":3}");
        context.getApplicationInfo().sourceDir = file.getPath();

        assertEquals("huawei", ChannelReader.getChannel(context));
        assertEquals("huawei", ChannelReader.getChannelOrDefault(context, "test"));
        assertEquals("huawei", ChannelReader.getChannelInfo(context).getChannel());
        assertEquals("tv", ChannelReader.getExtra(context, "from"));
        assertEquals("3", ChannelReader.getExtra(context, "v"));
        assertEquals(3, ChannelReader.getExtras(context).size());
        assertEquals("huawei", ChannelFile.readChannelInfo(file).getChannel());
    }

    @Test
    public void missingBlockIdOrBadJsonGiveNullOrDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File[] bad = {apk(0, null), apk(0x7109871a, "{\"channel\":\"x\"}"),
                apk(0x71777777, "not json"), new File("/no/such.apk")};
        for (File file : bad) {
            context.getApplicationInfo().sourceDir = file.getPath();
            assertNull(file.getPath(), ChannelFile.readChannelInfo(file));
            assertNull(ChannelReader.getChannel(context));
            assertEquals("test", ChannelReader.getChannelOrDefault(context, "test"));
            assertNull(ChannelReader.getExtra(context, "channel"));
        }
        // info without a channel key: no default
        context.getApplicationInfo().sourceDir = apk(0x71777777, "{\"a\":\"b\"}").getPath();
        assertNull(ChannelReader.getChannelOrDefault(context, "test"));
        assertEquals("b", ChannelReader.getExtra(context, "a"));
    }
}
