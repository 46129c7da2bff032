/*
 * An ImageView subclass that adds nothing: its three constructors pass their arguments straight to
 * ImageView, so it inflates and behaves exactly like one.
 */
package com.syteza.movie.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZuiImageView extends ImageView {

    public ZuiImageView(Context context) {
        super(context);
    }

    public ZuiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
