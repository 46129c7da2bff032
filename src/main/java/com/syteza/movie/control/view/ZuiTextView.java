/*
 * A TextView subclass that adds nothing: its three constructors pass their arguments straight to
 * TextView, and ZuiMarqueeTextView builds on it.
 */
package com.syteza.movie.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZuiTextView extends TextView {

    public ZuiTextView(Context context) {
        super(context);
    }

    public ZuiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
