/*
 * A RelativeLayout with one extra setter that sets its width from a design-pixel value; its three
 * constructors only pass their arguments through.
 */
package com.syteza.movie.control.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.media.util.ScreenScale;

public class ZuiRelativeLayout extends RelativeLayout {

    public ZuiRelativeLayout(Context context) {
        super(context);
    }

    public ZuiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width in 1920x1080 design pixels, scaled to the screen (Animations animates it). */
    public void setGonWidth(int width) {
        // getLayoutParams is null until the view has a parent, so this setter must only be called
        // after inflation or addView. Calling setLayoutParams is what requests the new layout;
        // changing the field alone would not.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ScreenScale.getInstance().scaleWidth(width);
        setLayoutParams(params);
    }
}
