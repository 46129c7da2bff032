/*
 * Checks that ScreenScale scales design sizes to a 1280 by 720 dp mdpi screen and applyLayout
 * writes them into the view's RelativeLayout params. The width 150 becomes 100 and the margins 30,
 * 60 and 90 become 20, 40 and 60. The height -1 and the right margin 3 are passed unscaled and
 * kept as they are.
 */
package com.media.util;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ScreenScaleTest {

	@Test
	public void applyLayoutSetsScaledSizeAndMargins() {
		View view = new View(RuntimeEnvironment.getApplication());
		new RelativeLayout(view.getContext()).addView(view);
		ScreenScale s = ScreenScale.getInstance();
		s.applyLayout(view, s.scaleWidth(150), -1, s.scaleWidth(30), s.scaleHeight(60), 3, s.scaleSize(90));
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals("100 -1 20 40 3 60", lp.width + " " + lp.height + " " + lp.leftMargin + " "
				+ lp.topMargin + " " + lp.rightMargin + " " + lp.bottomMargin);
	}
}
