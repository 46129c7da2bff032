package com.b.b.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout that lets ViewLayoutUtil move its children in and out without taking them off
 * the window, so a playing surface survives the move.
 */
public class ViewHostLayout extends FrameLayout implements ViewHost {

    public ViewHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Made public so ViewLayoutUtil can reattach a child without it leaving the window.
     */
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /**
     * Public for the same reason; the child is detached from this parent only.
     */
    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }
}
