package com.syteza.movie.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurUtilsTest {

	@Test
	public void scalesDownThenBlurs() {
		Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.BLACK);
		for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) src.setPixel(x, y, Color.WHITE);
		Bitmap out = BlurUtils.blurBitmap(src, 2, 2).getBitmap();
		assertEquals("20x10", out.getWidth() + "x" + out.getHeight());
		assertEquals(Color.BLACK, out.getPixel(0, 5));
		assertEquals(Color.WHITE, out.getPixel(19, 5));
		// 2 black, 3 white in the window
		assertEquals(0xff999999, out.getPixel(10, 5));
		assertNull(BlurUtils.blurBitmap(null, 2, 2));
	}
}
