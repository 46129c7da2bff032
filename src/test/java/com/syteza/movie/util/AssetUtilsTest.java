package com.syteza.movie.util;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AssetUtilsTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesAFileAndAFolder() throws Exception {
		File out = tmp.getRoot();
		AssetUtils.copyAssets("one.txt", out + "/one.txt");
		AssetUtils.copyAssets("dir", out + "/dir");
		assertEquals("one", read(new File(out, "one.txt")));
		assertEquals("a", read(new File(out, "dir/a.txt")));
		assertEquals("b", read(new File(out, "dir/b.txt")));
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}
}
