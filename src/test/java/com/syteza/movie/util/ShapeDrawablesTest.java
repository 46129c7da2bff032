package com.syteza.movie.util;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.*;
import android.graphics.drawable.shapes.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ShapeDrawablesTest {

	private static void check(ShapeDrawable d, int color, Paint.Style style, float width) {
		assertEquals(color, d.getPaint().getColor());
		assertEquals(style, d.getPaint().getStyle());
		assertEquals(width, d.getPaint().getStrokeWidth(), 0);
	}

	@Test
	public void shapesColoursStrokesAndSelector() {
		ShapeDrawable round = ShapeDrawables.roundRectDrawable(Color.RED, 8);
		check(round, Color.RED, Paint.Style.FILL, 0);
		round.setBounds(0, 0, 40, 40);
		Outline outline = new Outline();
		round.getOutline(outline);
		assertEquals(8f, outline.getRadius(), 0);
		check(ShapeDrawables.strokeRoundRect(Color.BLUE, 3f, 4), Color.BLUE, Paint.Style.STROKE, 3f);
		ShapeDrawable circle = ShapeDrawables.circleDrawable(Color.GREEN);
		assertTrue(circle.getShape() instanceof OvalShape);
		check(circle, Color.GREEN, Paint.Style.FILL, 0);
		ShapeDrawable path = ShapeDrawables.pathDrawable(new Path(), Color.YELLOW, 10, 10);
		assertTrue(path.getShape() instanceof PathShape);
		check(path, Color.YELLOW, Paint.Style.STROKE, 8f); // 4 dp at xhdpi

		StateListDrawable selector = ShapeDrawables.createColorSelector(Color.GRAY, Color.WHITE, 4);
		selector.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled});
		assertEquals(Color.WHITE, ((ShapeDrawable) selector.getCurrent()).getPaint().getColor());
		selector.setState(new int[] {android.R.attr.state_pressed});
		assertEquals(Color.GRAY, ((ShapeDrawable) selector.getCurrent()).getPaint().getColor());
	}
}
