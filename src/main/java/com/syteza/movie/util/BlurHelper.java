package com.syteza.movie.util;

import android.graphics.Bitmap;

public final class BlurHelper {

	private BlurHelper() {
	}

	/**
	 * Box blur over 2*radius+1 pixels, a horizontal then a vertical pass, edges clamped. With
	 * reuse a mutable bitmap is blurred in place, otherwise a copy is.
	 */
	public static Bitmap blur(Bitmap bitmap, int radius, boolean reuse) {
		// A copy is always ARGB_8888 and mutable, so setPixels below can write to it.
		Bitmap out = reuse && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// A radius below 1 skips the blur but still returns the copy when one was made.
		if (radius < 1) {
			return out;
		}
		int w = out.getWidth();
		int h = out.getHeight();
		// Two w*h int arrays. A 1920x1080 bitmap needs about 8 MB for each.
		int[] pixels = new int[w * h];
		int[] tmp = new int[w * h];
		out.getPixels(pixels, 0, w, 0, 0, w, h);
		pass(pixels, tmp, w, h, 1, w, radius);
		// The vertical pass treats columns as lines, with pixels w apart. It reads tmp and writes
		// back into pixels.
		pass(tmp, pixels, h, w, w, 1, radius);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	/** Averages each line of len pixels (step apart; lines lineStep apart) over a moving window. */
	private static void pass(int[] in, int[] out, int len, int lines, int step, int lineStep, int r) {
		int n = 2 * r + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			// Alpha, red, green and blue totals. These stay within int unless 2*r+1 exceeds about
			// eight million.
			int[] sum = new int[4];
			for (int i = -r; i <= r; i++) {
				// Clamping repeats the edge pixel. With r 2, the window at pixel 0 counts pixel 0
				// three times.
				add(sum, in[base + clamp(i, len) * step], 1);
			}
			for (int i = 0; i < len; i++) {
				// Each channel is divided by n and truncated, so a sum of 10 with n 3 gives 3.
				out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
				// Slides the window by adding the pixel entering on the right and dropping the one
				// leaving on the left.
				add(sum, in[base + clamp(i + r + 1, len) * step], 1);
				add(sum, in[base + clamp(i - r, len) * step], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		// >>> keeps alpha unsigned. With >>, an alpha of 255 would turn negative.
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * ((color >> 16) & 0xff);
		sum[2] += sign * ((color >> 8) & 0xff);
		sum[3] += sign * (color & 0xff);
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : i >= len ? len - 1 : i;
	}
}
