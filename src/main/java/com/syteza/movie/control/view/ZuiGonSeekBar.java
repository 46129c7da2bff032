/*
 * A SeekBar subclass that adds nothing: its three constructors pass their arguments straight to
 * SeekBar, so it inflates and behaves exactly like one.
 */
package com.syteza.movie.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ZuiGonSeekBar extends SeekBar {

    public ZuiGonSeekBar(Context context) {
        super(context);
    }

    public ZuiGonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiGonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
