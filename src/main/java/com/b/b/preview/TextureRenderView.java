/*
 * Shows rendered content on a TextureView and relays its SurfaceTextureListener events to one
 * SurfaceListener, wrapping each SurfaceTexture in a new Surface. setSurfaceListener registers
 * this view as the texture listener and release removes it; the listener also supplies the
 * measured size. Unlike the surface variant, it can copy the current frame into a bitmap.
 */
package com.b.b.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // Same placement as the surface variant: full size, centered when the parent is a
        // RelativeLayout, inserted at index 0 beneath the other children.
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
        // Needs a listener set before measuring; element 0 is the width, element 1 the height.
        int dims[] = listener.getRenderViewSize();
        setMeasuredDimension(dims[0], dims[1]);
    }

    private SurfaceListener listener;

    @Override
    public void setSurfaceListener(SurfaceListener listener) {
        // A TextureView holds only one texture listener, so this replaces any earlier one; release
        // passes null to undo it.
        setSurfaceTextureListener(this);
        this.listener = listener;
    }

    @Override
    public void release() {
        listener = null;
        setSurfaceTextureListener(null);
    }

    @Override
    public Bitmap captureBitmap() {
        // Allocates a bitmap at the view's current size in RGB_565, which has no alpha and uses 2
        // bytes per pixel, then getBitmap copies the frame into it; a 1080x1920 view takes
        // 4,147,200 bytes, and a zero width or height before layout makes createBitmap throw.
        return this.getBitmap(Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.RGB_565));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (listener != null)
            listener.onSurfaceCreated(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (listener != null)
            listener.onSurfaceChanged(new Surface(surface), width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Under TextureView's contract, true lets the view release the texture itself, while false
        // leaves it unreleased by the view; with no listener, false is returned.
        if (listener != null)
            return listener.onSurfaceDestroyed(new Surface(surface));
        else return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (listener != null)
            listener.onSurfaceUpdated(new Surface(surface));
    }

}
