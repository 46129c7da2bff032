package com.syteza.movie.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

	@Test
	public void apkWithoutChannelGivesTest() {
		assertEquals("test", ChannelUtils.getChannel());
	}
}
