/*
 * Checks how ViewLayoutUtil moves a view between a ViewHost parent and the window's root and
 * carries its layout across. The first test saves the layout, moves the view to the root, zeroes
 * its params, then attaches it back and expects the saved values restored. The second shows that
 * nothing moves when either parent is a plain FrameLayout. The third shows that restoring from
 * plain ViewGroup params leaves the margins set afterwards untouched.
 */
package com.b.b.layout;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewLayoutUtilTest {

    /**
     * Opens up the protected attach and detach calls of FrameLayout through ViewHost, so
     * ViewLayoutUtil can move children without removeView.
     */
    static class Host extends FrameLayout implements ViewHost {
        Host(Context context) { super(context); }

        public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
            super.attachViewToParent(child, index, params);
        }

        public void detachViewFromParent(int index) { super.detachViewFromParent(index); }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void reattachToRootAndAttachBackRestoringLayout() {
        Host root = new Host(activity);
        Host host = new Host(activity);
        View view = new View(activity);
        activity.setContentView(root);
        root.addView(host);
        host.addView(new View(activity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 20);
        params.topMargin = 5;
        host.addView(view, params);
        // The state is taken before the move, while the params still hold 10 by 20 with a top
        // margin of 5.
        ViewLayoutUtil.LayoutState state = ViewLayoutUtil.saveLayout(view);

        assertFalse(ViewLayoutUtil.isRootAttached(view));
        ViewLayoutUtil.reattachToRoot(view);
        // The view is appended after host at index 1, and host keeps only its first child.
        assertSame(view, root.getChildAt(1));
        assertEquals(1, host.getChildCount());
        assertTrue(ViewLayoutUtil.isRootAttached(view));

        // The same params object is zeroed here, so the 10, 20 and 5 checked below can only come
        // from the saved state.
        params.width = params.height = params.topMargin = 0;
        ViewLayoutUtil.attachTo(view, host, 0, state);
        assertSame(view, host.getChildAt(0));
        assertFalse(ViewLayoutUtil.isRootAttached(view));
        assertEquals(1, root.getChildCount());
        assertEquals(10, params.width);
        assertEquals(20, params.height);
        assertEquals(5, params.topMargin);
    }

    @Test
    public void aPlainParentOnEitherSideLeavesTheViewWhereItIs() {
        Host root = new Host(activity);
        FrameLayout plain = new FrameLayout(activity);
        View view = new View(activity);
        View other = new View(activity);
        activity.setContentView(root);
        root.addView(plain);
        plain.addView(view);
        root.addView(other);
        ViewLayoutUtil.reattachToRoot(view);
        assertSame(plain, view.getParent());
        assertEquals(2, root.getChildCount());
        ViewLayoutUtil.attachTo(other, plain, 0, ViewLayoutUtil.saveLayout(other));
        assertSame(other, root.getChildAt(1));
        assertEquals(1, plain.getChildCount());
    }

    @Test
    public void plainParamsSaveNoMarginsSoRestoreKeepsThem() {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(3, 4));
        ViewLayoutUtil.LayoutState state = ViewLayoutUtil.saveLayout(view);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(0, 0);
        params.leftMargin = 7;
        view.setLayoutParams(params);
        ViewLayoutUtil.restoreLayout(view, state);
        assertEquals(3, params.width);
        assertEquals(7, params.leftMargin);
    }
}
