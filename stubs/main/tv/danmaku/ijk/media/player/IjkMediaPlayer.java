/*
 * Plain stand-in of the ijkplayer library (tv.danmaku.ijk.media.player), with the members that
 * IjkPlayerWrapper calls; written from that caller only.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The player. It decodes nothing; what it does:
 * - prepareAsync: a loader thread opens the data source (a local file that exists, path or
 *   file: uri, or an http(s) url answering below 400). Opened: a 1280x720 size, then
 *   onPrepared. Not opened (missing file, unreachable url, other scheme): onError(1, -1004), and
 *   onCompletion when the error listener returns false.
 * - duration: the source's byte length at 1 Mbit/s (125 bytes a ms); 10 minutes for a url that
 *   gives no length; 0 until prepared.
 * - position moves with the Handler's clock (SystemClock.uptimeMillis) while started; at the
 *   duration it plays again while the "loop" option's count lasts, else onCompletion. The first
 *   start after prepare gives MEDIA_INFO_VIDEO_RENDERING_START; a seek gives info 701, then 702
 *   when done.
 * - getVideoDecoder: 0 until prepared, then mediacodec when the "mediacodec-avc" option was set
 *   non-zero, else avcodec.
 * - listeners are called on the main looper.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int FFP_PROPV_DECODER_AVCODEC = 1;

    public static final int FFP_PROPV_DECODER_MEDIACODEC = 2;

    private static final long UNKNOWN_LENGTH_DURATION = 600_000;

    private static final int IDLE = 0, PREPARING = 1, PAUSED = 2, STARTED = 3, COMPLETED = 4, STOPPED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Map<String, Long> playerOptions = new HashMap<>();

    private final Runnable end = this::reachEnd;

    private OnPreparedListener onPreparedListener;

    private OnCompletionListener onCompletionListener;

    private OnInfoListener onInfoListener;

    private OnErrorListener onErrorListener;

    private String dataSource;

    private Surface surface;

    private int state = IDLE;

    private int generation;

    private boolean seeking;

    private boolean rendered;

    private long position;

    private long since;

    private long duration;

    private int loopsLeft;

    private int videoWidth;

    private int videoHeight;

    private int videoDecoder;

    public void setAudioStreamType(int streamType) {
        // No sound is played.
    }

    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER) {
            // Options under any other category are dropped in this stub, unlike ijkplayer, which
            // also applies its format, codec and sws categories to the stream.
            playerOptions.put(name, value);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void prepareAsync() {
        int loading = ++generation;
        String path = dataSource;
        state = PREPARING;
        new Thread(() -> {
            Runnable done;
            try {
                long length = open(path);
                done = () -> prepared(loading, length);
            } catch (IOException ex) {
                done = () -> failed(loading);
            }
            handler.post(done);
        }, "ijk-loader").start();
    }

    private static long open(String path) throws IOException {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            File file = new File(uri.getPath());
            if (!file.isFile() || !file.canRead()) throw new FileNotFoundException(path);
            return file.length();
        }
        if (!scheme.equals("http") && !scheme.equals("https")) {
            throw new IOException("Unsupported scheme: " + path);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + path);
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }

    private void prepared(int loading, long length) {
        if (loading != generation) return;
        // The duration is derived from the byte length in this stub, unlike ijkplayer, which reads
        // it from the media itself; for example, a 1,250,000-byte file gives 10,000 ms.
        duration = length >= 0 ? length / 125 : UNKNOWN_LENGTH_DURATION;
        position = 0;
        loopsLeft = (int) (playerOptions.getOrDefault("loop", 1L) - 1);
        videoWidth = 1280;
        videoHeight = 720;
        videoDecoder = playerOptions.getOrDefault("mediacodec-avc", 0L) != 0
                ? FFP_PROPV_DECODER_MEDIACODEC : FFP_PROPV_DECODER_AVCODEC;
        state = PAUSED;
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
    }

    private void failed(int loading) {
        if (loading != generation) return;
        state = IDLE;
        boolean handled = onErrorListener != null
                && onErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        if (!handled && onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    public void start() {
        if (state != PAUSED && state != COMPLETED) return;
        if (state == COMPLETED) position = 0;
        setState(STARTED);
        if (!rendered) {
            rendered = true;
            handler.post(() -> info(MEDIA_INFO_VIDEO_RENDERING_START));
        }
    }

    public void pause() {
        if (state == STARTED) setState(PAUSED);
    }

    public void stop() {
        generation++;
        if (state != IDLE) setState(STOPPED);
    }

    public void seekTo(long msec) {
        if (state != PAUSED && state != STARTED && state != COMPLETED) return;
        if (state == COMPLETED) state = PAUSED;
        freeze();
        position = Math.max(0, Math.min(msec, duration));
        seeking = true;
        schedule();
        info(MediaPlayer.MEDIA_INFO_BUFFERING_START);
        int seek = generation;
        handler.post(() -> {
            if (seek != generation) return;
            seeking = false;
            freeze();
            schedule();
            info(MediaPlayer.MEDIA_INFO_BUFFERING_END);
        });
    }

    public void reset() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        dataSource = null;
        seeking = false;
        rendered = false;
        position = 0;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        videoDecoder = 0;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onInfoListener = null;
        onErrorListener = null;
    }

    public void setSurface(Surface surface) {
        // The surface is only kept and never drawn to in this stub, unlike ijkplayer, which
        // renders decoded frames onto it.
        this.surface = surface;
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getCurrentPosition() {
        if (state == STARTED && !seeking) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - since);
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoDecoder() {
        return videoDecoder;
    }

    private void info(int what) {
        if (onInfoListener != null) onInfoListener.onInfo(this, what, 0);
    }

    private void freeze() {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
    }

    private void setState(int state) {
        freeze();
        this.state = state;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(end);
        if (state == STARTED && !seeking) handler.postDelayed(end, duration - position);
    }

    private void reachEnd() {
        if (loopsLeft > 0) {
            loopsLeft--;
            position = 0;
            since = SystemClock.uptimeMillis();
            schedule();
        } else {
            setState(COMPLETED);
            if (onCompletionListener != null) onCompletionListener.onCompletion(this);
        }
    }
}
