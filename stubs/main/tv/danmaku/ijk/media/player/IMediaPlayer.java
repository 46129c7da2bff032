/*
 * Plain stand-in of the ijkplayer library (tv.danmaku.ijk.media.player), with the members that
 * IjkPlayerWrapper calls; written from that caller only. See IjkMediaPlayer for how it plays.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

/**
 * A media player's listener types and info codes (the codes of Android's MediaPlayer).
 */
public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Returning false also ends playback with onCompletion, as Android's MediaPlayer does. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
