/*
 * Reads a movie from the "movie" extra, puts its name on the screen and on the video view, and
 * asks ApiServiceImpl for its play parameters. On the main thread it then plays the returned URL
 * in a player picked from PlayerPrefs. Key presses are routed by fullscreen mode and player state.
 * The subscription and the video view are released together, on Back pressed outside fullscreen.
 */
package com.syteza.movie.ui.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.fast.movie.R;
import com.media.player.state.PlayerState;
import com.player.control.VideoPlayer;
import com.player.impl.AndroidPlayerWrapper;
import com.player.impl.ExoPlayerWrapper;
import com.player.impl.IjkPlayerWrapper;
import com.syteza.app.data.impl.ApiServiceImpl;
import com.syteza.app.data.impl.PlayerPrefsImpl;
import com.syteza.dal.http.response.CheckResponse;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.movie.ui.detail.video.ZuiVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the movie of the "movie" extra and plays it fullscreen through the player chosen in
 * PlayerPrefs. Back leaves fullscreen first, then the screen; Center goes fullscreen again or
 * pauses and resumes.
 */
public class DetailActivity extends Activity {

    private ZuiVideoView videoView;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The extra must be a MovieInfosBean; if it is missing, getName throws, and if it is
        // another type, the cast throws.
        MainResponse.DataBean.MovieInfosBean movie =
                (MainResponse.DataBean.MovieInfosBean) getIntent().getSerializableExtra("movie");
        ((TextView) findViewById(R.id.detail_title_tv)).setText(movie.getName());
        videoView = findViewById(R.id.detail_video_view);
        videoView.setVideoTitle(movie.getName());
        // Fullscreen starts before the URL arrives, so the first Center press acts on playback
        // rather than on the mode.
        videoView.enterFullscreen();
        // observeOn moves only delivery to the main thread; it does not change where the request
        // itself runs.
        disposable = new ApiServiceImpl().checkPlayParam(movie.getCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckResponse>() {
                    @Override
                    public void accept(CheckResponse response) {
                        // If getData is null, the NullPointerException goes to the error consumer
                        // below, because RxJava routes exceptions thrown in onNext to onError.
                        videoView.play(newPlayer(), response.getData().getPlayUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A null message shows a toast with empty text.
                        Toast.makeText(DetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 0 Android MediaPlayer, 1 Exo, 2 ijk, as PlayerPrefs stores the choice.
    private VideoPlayer newPlayer() {
        // The preference is read on each call, so a choice changed in MenuDialog applies to the
        // next playback; any value other than 1 or 2 gives the platform player.
        switch (new PlayerPrefsImpl().getSelectedPlayer()) {
            case 1:
                return new ExoPlayerWrapper(this);
            case 2:
                return new IjkPlayerWrapper(false);
            default:
                return new AndroidPlayerWrapper();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Read once per key press before any action, so the Center branch decides on the state as
        // it was before this press.
        PlayerState state = videoView.getPlayerState();
        // Seeks only once playback has started, and only fullscreen where the seek bar is kept.
        boolean seekable = videoView.isFullscreen() && state != PlayerState.PLAYER_STATE_IDLE
                && state != PlayerState.PLAYER_STATE_PREPARING && state != PlayerState.PLAYER_STATE_ERROR;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Break leads to super.onKeyDown, so arrows in an unseekable state get the default
                // key handling.
                if (!seekable) break;
                videoView.fastForward();
                // Each press moves the progress and then seeks, so a held key seeks once per
                // repeat event.
                videoView.seekToProgress();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!seekable) break;
                videoView.rewind();
                videoView.seekToProgress();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Out of fullscreen, Center only re-enters fullscreen. In fullscreen it toggles
                // between the two playing states and paused, and other states are consumed with no
                // action.
                if (!videoView.isFullscreen()) {
                    videoView.enterFullscreen();
                } else if (state == PlayerState.PLAYER_STATE_PLAYING_CLEAR
                        || state == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
                    videoView.pausePlayback();
                } else if (state == PlayerState.PLAYER_STATE_PAUSED) {
                    videoView.resumePlayback();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (videoView.isFullscreen()) {
                    videoView.exitFullscreen();
                } else {
                    // Disposing first keeps a pending play-parameter answer from starting playback
                    // in the released view.
                    disposable.dispose();
                    videoView.release();
                    finish();
                }
                return true;
        }
        // Other keys, and arrows that were not handled above, get the Activity default.
        return super.onKeyDown(keyCode, event);
    }
}
