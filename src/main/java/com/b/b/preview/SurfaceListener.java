/*
 * Receives surface events from a render view and supplies the size that view measures itself to.
 */
package com.b.b.preview;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceCreated(Surface surface);

    void onSurfaceChanged(Surface surface, int width, int height);

    void onSurfaceUpdated(Surface surface);

    boolean onSurfaceDestroyed(Surface surface);

    int[] getRenderViewSize();
}
