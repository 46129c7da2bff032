/*
 * Builds drawables in code: filled or stroked rounded rectangles, circles, stroked paths,
 * pressed-state selectors and tinted copies. The selector helpers reuse the rounded-rectangle
 * builders. tintDrawable draws into a bitmap on API levels below 21. No state is kept between
 * calls.
 */
package com.syteza.movie.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

public final class ShapeDrawables {

	private ShapeDrawables() {
	}

	/**
	 * Applies one radius to all four corners, so radius 8 gives a radii array of eight 8s.
	 */
	public static ShapeDrawable roundRectDrawable(int color, int radius) {

		float r = radius;

		return roundRectFill(color, r, r, r, r);
	}

	/**
	 * Radii run clockwise from the top-left: topLeft, topRight, bottomRight, bottomLeft.
	 */
	public static ShapeDrawable roundRectFill(int color, float topLeft, float topRight,
			float bottomRight, float bottomLeft) {

		// RoundRectShape reads eight values, an x and a y radius per corner, so each value is
		// repeated to give a circular arc.
		float[] radii = new float[8];

		radii[0] = topLeft;
		radii[1] = topLeft;
		radii[2] = topRight;
		radii[3] = topRight;
		radii[4] = bottomRight;
		radii[5] = bottomRight;
		radii[6] = bottomLeft;
		radii[7] = bottomLeft;

		// Null inset and inner radii give a solid shape with no hole.
		RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);

		ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
		shapeDrawable.getPaint().setColor(color);
		shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

		return shapeDrawable;
	}

	/**
	 * Stroke width is in pixels. The outline is anti-aliased, while the filled variant is not.
	 */
	public static ShapeDrawable strokeRoundRect(int color, float width,
			int radius) {

		return strokeRoundRectCorners(color, width, radius, radius, radius,
				radius);
	}

	/**
	 * Same corner order as roundRectFill: topLeft, topRight, bottomRight, bottomLeft.
	 */
	public static ShapeDrawable strokeRoundRectCorners(int color, float width,
			int topLeft, int topRight, int bottomRight, int bottomLeft) {

		float[] radii = new float[8];

		radii[0] = topLeft;
		radii[1] = topLeft;
		radii[2] = topRight;
		radii[3] = topRight;
		radii[4] = bottomRight;
		radii[5] = bottomRight;
		radii[6] = bottomLeft;
		radii[7] = bottomLeft;

		RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);

		ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
		shapeDrawable.getPaint().setColor(color);
		shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
		shapeDrawable.getPaint().setAntiAlias(true);
		shapeDrawable.getPaint().setStrokeWidth(width);

		return shapeDrawable;
	}

	/**
	 * The pressed drawable shows only while the view is both pressed and enabled. Every other
	 * state shows normal.
	 */
	public static StateListDrawable createStateSelector(Drawable normal,
			Drawable pressed) {

		StateListDrawable stateListDrawable = new StateListDrawable();

		int[] pressedStateSet = { android.R.attr.state_pressed,
				android.R.attr.state_enabled };

		stateListDrawable.addState(pressedStateSet, pressed);
		// The empty set matches any state, and StateListDrawable uses the first match. It must
		// therefore be added after the pressed entry, or pressed would never show.
		stateListDrawable.addState(new int[] {}, normal);

		return stateListDrawable;
	}

	/**
	 * Builds two filled rounded rectangles with the same radius, one per color, and combines them
	 * through createStateSelector.
	 */
	public static StateListDrawable createColorSelector(int normalColor,
			int pressedColor, int radius) {

		Drawable normalDrawable = roundRectDrawable(normalColor, radius);

		Drawable pressedDrawable = roundRectDrawable(pressedColor, radius);

		return createStateSelector(normalDrawable, pressedDrawable);
	}

	/**
	 * An oval fills its bounds, so it is a circle only when the bounds are square.
	 */
	public static ShapeDrawable circleDrawable(int color) {

		OvalShape oval = new OvalShape();
		ShapeDrawable shapeDrawable = new ShapeDrawable(oval);

		Paint paint = shapeDrawable.getPaint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);

		return shapeDrawable;
	}

	public static ShapeDrawable pathDrawable(Path path, int color,
			int intrinsicWidth, int intrinsicHeight) {

		// PathShape scales the path from the given standard width and height to the drawable's
		// bounds, so the path must be laid out in that coordinate space.
		PathShape pathShape = new PathShape(path, intrinsicWidth,
				intrinsicHeight);
		ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);

		Paint paint = shapeDrawable.getPaint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(DimenUtils.toPixels(4));

		return shapeDrawable;
	}

	public static Drawable tintDrawable(Context context, Drawable drawable,
			int color, PorterDuff.Mode mode) {

		// mutate gives this drawable its own state, so the color filter does not spread to other
		// drawables loaded from the same resource.
		Drawable tintDrawable = drawable.mutate();
		tintDrawable.setColorFilter(color, mode);

		// On API 21 and up the filtered drawable is returned as is; context is used only in the
		// path below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return tintDrawable;
		}

		// Below API 21 the filter is baked into an ARGB_4444 bitmap of the intrinsic size, which
		// requires a positive intrinsic width and height.
		Bitmap bitmap = Bitmap.createBitmap(tintDrawable.getIntrinsicWidth(),
				tintDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		tintDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		tintDrawable.draw(canvas);

		return new BitmapDrawable(
				context.getResources(), bitmap);
	}
}
