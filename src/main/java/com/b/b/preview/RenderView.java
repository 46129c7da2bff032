/*
 * Contract shared by the surface-based and texture-based render views, so callers can place,
 * listen to and release either.
 */
package com.b.b.preview;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface RenderView {

    void requestLayout();

    void attachTo(ViewGroup parent);

    void detachFrom(ViewGroup parent);

    void setSurfaceListener(SurfaceListener listener);

    void release();

    Bitmap captureBitmap();

}
