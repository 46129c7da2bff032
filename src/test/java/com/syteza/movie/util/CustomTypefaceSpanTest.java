package com.syteza.movie.util;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTypefaceSpanTest {

	@Test
	public void setsTypefaceForDrawingAndMeasuring() {
		CustomTypefaceSpan span = new CustomTypefaceSpan(Typeface.MONOSPACE);
		TextPaint draw = new TextPaint();
		TextPaint measure = new TextPaint();
		span.updateDrawState(draw);
		span.updateMeasureState(measure);
		assertSame(Typeface.MONOSPACE, draw.getTypeface());
		assertSame(Typeface.MONOSPACE, measure.getTypeface());
	}
}
