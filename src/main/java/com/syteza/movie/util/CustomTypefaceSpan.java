/*
 * Span that puts one typeface on the paint both for drawing and for measuring, so the widths text
 * layout measures match the glyphs it draws.
 */
package com.syteza.movie.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {
	  private final Typeface typeface;

	  public CustomTypefaceSpan(Typeface typeface) {
	    this.typeface = typeface;
	  }

	  @Override 
	  public void updateDrawState(TextPaint drawState) {
	    applyTypeface(drawState, typeface);
	  }

	  @Override
	  public void updateMeasureState(TextPaint paint) {
	    applyTypeface(paint, typeface);
	  }

	  private void applyTypeface(Paint paint, Typeface typeface) {
	    paint.setTypeface(typeface);
	  }
	}
