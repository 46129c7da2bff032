/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.source.c_2;
import com.google.android.exoplayer2.video.e;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player. It decodes nothing; what it does:
 * - prepare a(c_2): state 2 (buffering); a loader thread opens the source through its data
 *   source factory (j.q: a local file that exists, or an http(s) url answering below 400).
 *   Opened: state 3 (ready), a 1280x720 size and a first frame to the video listener. Not
 *   opened (missing file, unreachable url, other scheme): h_2 to the listeners, then state 1.
 * - duration: the source's byte length at 1 Mbit/s (125 bytes a ms); 10 minutes for a url that
 *   gives no length; 0 until ready.
 * - position moves with the Handler's clock (SystemClock.uptimeMillis) while ready and
 *   play-when-ready; at the duration the source plays again while loops are left (source.s),
 *   else state 4 (ended). A seek in state 3 or 4 goes through 2 back to 3.
 * - listeners are called on the main looper, for each state and play-when-ready change.
 */
public class af {

    private static final long UNKNOWN_LENGTH_DURATION = 600_000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<y.c_2> listeners = new CopyOnWriteArrayList<>();

    private final Runnable end = this::reachEnd;

    private e videoListener;

    private Surface surface;

    private c_2 source;

    private int state = 1;

    private boolean playWhenReady;

    private long position;

    private long since;

    private long duration;

    private int loopsLeft;

    af() {
    }

    public void a(y.c_2 listener) {
        listeners.add(listener);
    }

    public void b(y.c_2 listener) {
        listeners.remove(listener);
    }

    public void a(e listener) {
        videoListener = listener;
    }

    public void a(c_2 mediaSource) {
        source = mediaSource;
        loopsLeft = mediaSource.times() - 1;
        state = 2;
        position = 0;
        duration = 0;
        notifyState();
        new Thread(() -> {
            Runnable done;
            try {
                long length = mediaSource.open();
                done = () -> opened(mediaSource, length);
            } catch (IOException ex) {
                done = () -> failed(mediaSource, ex);
            }
            handler.post(done);
        }, "exo-loader").start();
    }

    private void opened(c_2 mediaSource, long length) {
        if (mediaSource != source) return;
        duration = length >= 0 ? length / 125 : UNKNOWN_LENGTH_DURATION;
        position = Math.min(position, duration);
        setState(3);
        if (videoListener != null) {
            // A fixed size, where the library reports the decoded video's own size.
            videoListener.a(1280, 720, 0, 1f);
            videoListener.a();
        }
    }

    private void failed(c_2 mediaSource, IOException cause) {
        if (mediaSource != source) return;
        source = null;
        for (y.c_2 listener : listeners) {
            listener.a(new h_2(cause));
        }
        setState(1);
    }

    public void a(boolean playWhenReady) {
        freeze();
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public boolean f() {
        return playWhenReady;
    }

    public void a(long positionMs) {
        freeze();
        position = Math.max(0, positionMs);
        if (state == 3 || state == 4) {
            position = Math.min(position, duration);
            c_2 seeking = source;
            setState(2);
            handler.post(() -> {
                if (source == seeking && state == 2) setState(3);
            });
        }
    }

    public void m() {
        source = null;
        setState(1);
    }

    public void n() {
        freeze();
        source = null;
        state = 1;
        handler.removeCallbacksAndMessages(null);
    }

    public void I() {
        surface = null;
    }

    public void a(Surface surface) {
        // The surface is only stored and nothing is drawn to it, while the library renders video
        // onto the given surface.
        this.surface = surface;
    }

    public int d() {
        return state;
    }

    public long t() {
        if (state == 3 && playWhenReady) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - since);
        }
        return position;
    }

    public long s() {
        return duration;
    }

    private void freeze() {
        position = t();
        since = SystemClock.uptimeMillis();
    }

    private void setState(int state) {
        freeze();
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        handler.removeCallbacks(end);
        if (state == 3 && playWhenReady) {
            handler.postDelayed(end, duration - position);
        }
        for (y.c_2 listener : listeners) {
            listener.a(playWhenReady, state);
        }
    }

    private void reachEnd() {
        if (loopsLeft > 0) {
            loopsLeft--;
            position = 0;
            since = SystemClock.uptimeMillis();
            handler.postDelayed(end, duration);
        } else {
            position = duration;
            setState(4);
        }
    }
}
