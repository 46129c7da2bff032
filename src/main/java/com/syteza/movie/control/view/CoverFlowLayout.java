package com.syteza.movie.control.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Holds a ViewPager a third of its own width wide and centred, and draws the side pages outside
 * the pager's bounds, so the neighbours of the current page show left and right of it.
 */
public class CoverFlowLayout extends FrameLayout {
    private final ViewPager viewPager;

    public CoverFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both this layout and the pager must not clip, or side pages outside the pager are cut
        // off.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before super.onMeasure so the pager is measured at the new width. A 1920-wide layout
        // gives a 640-wide pager.
        viewPager.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) / 3;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
