/*
 * Common contract for the MediaPlayer, ExoPlayer and IjkPlayer wrappers. Callers drive any engine
 * through the same calls: setDataSource, prepareAsync, the playback controls, and release. Events
 * come back through five listener setters.
 */
package com.player.control;

import android.view.Surface;

import com.player.listener.CompletionListener;
import com.player.listener.ErrorListener;
import com.player.listener.FirstFrameListener;
import com.player.listener.InfoListener;
import com.player.listener.PreparedListener;

import java.io.IOException;

public interface VideoPlayer {

    String getDataSource();

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    /**
     * The position is in milliseconds. The MediaPlayer wrapper narrows it to int before passing it
     * on.
     */
    void seekTo(long msec);

    void setSurface(Surface surface);

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    long getCurrentPosition();

    long getDuration();

    void setCompletionListener(CompletionListener listener);

    void setErrorListener(ErrorListener listener);

    void setPreparedListener(PreparedListener listener);

    void setFirstFrameListener(FirstFrameListener listener);

    void setInfoListener(InfoListener listener);
}
