package com.b.b.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewLayoutUtil {

    // Moves the view from its current host to the end of the first child of the content view.
    public static void reattachToRoot(final View view) {
        final View contentChild = findContentChild(view);
        // Nothing happens unless the content view's first child and the view's parent are hosts.
        if (contentChild == null || !(contentChild instanceof ViewHost)) return;
        ViewParent parent = view.getParent();
        // Requires the view to have a ViewGroup parent.
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(view);
        // Detach from the old host, then append at the content child's end so the view draws above
        // its siblings.
        if (!(parent instanceof ViewHost)) return;
        ((ViewHost) parent).detachViewFromParent(index);
        ((ViewHost) contentChild).attachViewToParent(view, ((ViewGroup) contentChild).getChildCount(),
                view.getLayoutParams());
    }

    /**
     * First child of android.R.id.content, or null when it is empty; the view's root must contain
     * that id.
     */
    private static View findContentChild(View view) {
        View rootView = view.getRootView();
        ViewGroup content = rootView.findViewById(android.R.id.content);
        if (content.getChildCount() > 0)
            return content.getChildAt(0);
        else return null;
    }

    /**
     * Inverse of reattachToRoot: when parent is a host, pull the child out of the content child if
     * present, restore its saved layout, then attach it at index in parent.
     */
    public static void attachTo(final View child, ViewParent parent, int index, LayoutState layoutState) {
        final View contentChild = findContentChild(child);
        if (contentChild == null) return;
        int i = ((ViewGroup) contentChild).indexOfChild(child);
        if (parent instanceof ViewHost) {
            // The content child must be a ViewHost whenever it contains the child.
            if (i >= 0) ((ViewHost) contentChild).detachViewFromParent(i);
            // Restored before attaching, so the parent receives the saved sizes and margins.
            restoreLayout(child, layoutState);
            ((ViewHost) parent).attachViewToParent(child, index, child.getLayoutParams());
        }
    }

    public static boolean isRootAttached(View view) {
        View contentChild = findContentChild(view);
        // The view must sit in the content child, and that must be a ViewHost.
        return contentChild instanceof ViewHost && view.getParent() == contentChild;
    }

    /**
     * Non-margin params leave the margins null, so a later restore skips them.
     */
    public static LayoutState saveLayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutState state = new LayoutState();
        state.width = params.width;
        state.height = params.height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
            state.leftMargin = p.leftMargin;
            state.topMargin = p.topMargin;
            state.rightMargin = p.rightMargin;
            state.bottomMargin = p.bottomMargin;
        }
        return state;
    }

    /**
     * Only non-null fields are written, into the existing params object; setLayoutParams is not
     * called.
     */
    public static void restoreLayout(View view, LayoutState layoutState) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (layoutState.width != null) params.width = layoutState.width;
        if (layoutState.height != null) params.height = layoutState.height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (layoutState.leftMargin != null)
                ((ViewGroup.MarginLayoutParams) params).leftMargin = layoutState.leftMargin;
            if (layoutState.topMargin != null)
                ((ViewGroup.MarginLayoutParams) params).topMargin = layoutState.topMargin;
            if (layoutState.rightMargin != null)
                ((ViewGroup.MarginLayoutParams) params).rightMargin = layoutState.rightMargin;
            if (layoutState.bottomMargin != null)
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = layoutState.bottomMargin;
        }
    }

    // Null fields are left untouched when restoring.
    public static class LayoutState {
        public Integer width, height, leftMargin, topMargin, rightMargin, bottomMargin;
    }

}
