/*
 * Runs both render views, the SurfaceView-based and the TextureView-based one, through the same
 * listener. The shared helper checks that attachTo inserts the view at index 0, that measuring
 * yields the listener's size, and that detachFrom removes it again. Each test then fires the
 * platform surface callbacks and checks, through the recorded call list, that they reach the
 * listener in order until release. After release, further callbacks are not forwarded.
 */
package com.b.b.preview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Records each listener call in order; a size change is recorded as width "x" height.
     */
    private final List<String> calls = new ArrayList<>();

    private void attachMeasureDetach(RenderView renderView) {
        renderView.setSurfaceListener(new SurfaceListener() {
            public void onSurfaceCreated(Surface s) { calls.add("created"); }
            public void onSurfaceChanged(Surface s, int w, int h) { calls.add(w + "x" + h); }
            public void onSurfaceUpdated(Surface s) { calls.add("updated"); }
            // The call list's add returns true, so the listener reports the surface as destroyed.
            public boolean onSurfaceDestroyed(Surface s) { return calls.add("destroyed"); }
            public int[] getRenderViewSize() { return new int[] {30, 40}; }
        });
        View view = (View) renderView;
        RelativeLayout parent = new RelativeLayout(activity);
        parent.addView(new View(activity));
        // The view goes in front of the existing child, at index 0.
        renderView.attachTo(parent);
        assertSame(view, parent.getChildAt(0));
        // Both specs are 0, which is UNSPECIFIED mode, so the 30 by 40 can only come from
        // getRenderViewSize.
        view.measure(0, 0);
        assertEquals(30, view.getMeasuredWidth());
        assertEquals(40, view.getMeasuredHeight());
        renderView.detachFrom(parent);
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void surfaceViewForwardsHolderCallbacksUntilRelease() {
        SurfaceRenderView view = new SurfaceRenderView(activity);
        attachMeasureDetach(view);
        var holder = shadowOf(view).getFakeSurfaceHolder();
        // Fires surfaceCreated on every callback the view registered on its holder.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(0, 3, 4);
        view.surfaceDestroyed(holder);
        view.release();
        // release has removed the view's holder callbacks, and the direct surfaceChanged below is
        // not recorded.
        assertTrue(holder.getCallbacks().isEmpty());
        view.surfaceChanged(holder, 0, 1, 1);
        assertEquals("[created, 3x4, destroyed]", calls.toString());
    }

    @Test
    public void textureViewForwardsTextureCallbacksUntilRelease() {
        TextureRenderView view = new TextureRenderView(activity);
        attachMeasureDetach(view);
        SurfaceTexture texture = new SurfaceTexture(0);
        var listener = view.getSurfaceTextureListener();
        listener.onSurfaceTextureAvailable(texture, 3, 4);
        listener.onSurfaceTextureSizeChanged(texture, 3, 4);
        listener.onSurfaceTextureUpdated(texture);
        // The view returns the listener's answer, here true.
        assertTrue(listener.onSurfaceTextureDestroyed(texture));
        view.release();
        // After release the view returns false and no longer calls the listener.
        assertFalse(view.onSurfaceTextureDestroyed(texture));
        assertEquals("[created, 3x4, updated, destroyed]", calls.toString());
    }
}
