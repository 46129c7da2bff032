/*
 * Shows rendered content on a SurfaceView and relays its SurfaceHolder callbacks to one
 * SurfaceListener, which also decides the measured size. setSurfaceListener registers the
 * callbacks and release unregisters them; in between, each holder event is forwarded with the
 * holder's Surface.
 */
package com.b.b.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {

    public SurfaceRenderView(Context context) {
        super(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // Full-size params centered in the parent; the rule only takes effect when the parent is a
        // RelativeLayout, and index 0 puts the view beneath the parent's other children in drawing
        // order.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(this, 0, params);
    }

    @Override
    public void detachFrom(ViewGroup parent) {
        parent.removeView(this);
    }

    // The size is dictated by the listener, not by the measure specs.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A listener must be set before measuring, since it is read without a null check; element
        // 0 is the width and element 1 the height.
        int dims[] = listener.getRenderViewSize();
        setMeasuredDimension(dims[0], dims[1]);
    }

    private SurfaceListener listener;

    @Override
    public void setSurfaceListener(SurfaceListener listener) {
        // The holder callback is added before the listener is stored; the callbacks skip
        // forwarding while the listener is null.
        getHolder().addCallback(this);
        this.listener = listener;
    }

    @Override
    public void release() {
        // Clearing the listener first means any callback still delivered forwards nothing.
        listener = null;
        getHolder().removeCallback(this);
    }

    @Override
    public Bitmap captureBitmap() {
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (listener != null)
            listener.onSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listener != null)
            listener.onSurfaceChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The listener's boolean result is dropped, because SurfaceHolder.Callback's
        // surfaceDestroyed returns void.
        if (listener != null)
            listener.onSurfaceDestroyed(holder.getSurface());
    }

}
