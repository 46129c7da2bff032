/*
 * Makes a ZuiTextView a single scrolling line by setting single-line mode, marquee ellipsizing and
 * endless repetition once the superclass constructor has run.
 */
package com.syteza.movie.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * One line that scrolls its text, without end, while the view is selected.
 */
public class ZuiMarqueeTextView extends ZuiTextView {

    public ZuiMarqueeTextView(Context context) {
        super(context);
        marquee();
    }

    public ZuiMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marquee();
    }

    public ZuiMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        marquee();
    }

    /**
     * Runs after super, so these values override any singleLine, ellipsize or marqueeRepeatLimit
     * given in XML; -1 is TextView's value for repeating without end.
     */
    private void marquee() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }
}
