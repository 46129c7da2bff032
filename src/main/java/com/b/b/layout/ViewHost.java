/*
 * Exposes attaching and detaching a child view at an index in a parent.
 */
package com.b.b.layout;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHost {
    void attachViewToParent(View child, int index, ViewGroup.LayoutParams params);

    void detachViewFromParent(int index);
}
