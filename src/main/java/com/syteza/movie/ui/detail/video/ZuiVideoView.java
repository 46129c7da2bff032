/*
 * A video player view built on BaseVideoView that works in a short (inline) layout and a
 * fullscreen layout, and maps each player state to the visibility of its overlay: status icon and
 * text, seek bar, position and duration labels, and two loading spinners. Touches pass through a
 * GestureDetector. A horizontal fling steps the seek bar by 50,000 ms and seeks there, while a
 * plain tap, or a click on the status icon, toggles pause and resume. The seek bar is both the
 * progress display, rewritten by updateProgress, and the seek source. Dragging it drops queued
 * progress messages and seeks on release, and every progress change moves the position label and
 * reformats the times. State changes and position updates go to an optional VideoViewListener.
 */
package com.syteza.movie.ui.detail.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.fast.movie.R;
import com.media.player.state.PlayerState;
import com.media.player.view.BaseVideoView;
import com.media.util.ScreenScale;
import com.mingle.widget.LoadingView;
import com.syteza.movie.control.view.ZuiGonSeekBar;
import com.syteza.movie.control.view.ZuiImageView;
import com.syteza.movie.control.view.ZuiTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ZuiVideoView extends BaseVideoView implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Callbacks to the host. setPlayerState forwards only the completed, prepared, playing-clear
     * and paused states; updateProgress reports the position on every refresh, as the uncast long
     * value.
     */
    public static interface VideoViewListener {
        void onPositionUpdate(long time);

        void onCompletion();

        void onTouchUp();

        void onPrepared();

        void onPlaying();

        void onPaused();

    }

    boolean paid;

    public void setPay(boolean value) {
        paid = value;
    }

    public ZuiVideoView(Context context) {
        super(context);
    }

    public ZuiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getShortLayoutId() {
        return R.layout.view_short_video;
    }

    @Override
    protected int getFullscreenLayoutId() {
        return R.layout.view_fullscreen_video;
    }

    private View menuLayout;
    private ZuiImageView playStatusIcon;
    private ZuiTextView playStatusText;
    private ZuiGonSeekBar seekBar;
    private ZuiTextView currentPosText;
    private ZuiTextView durationText;
    LoadingView fullscreenLoadingBar;
    private LoadingView shortLoadingBar;
    private String videoTitle;
    private ProgressBar shortProgressBar;

    @Override
    public void initViews() {
        // The lookups below run after super.initViews(). Every show and hide method dereferences
        // these fields without null checks, so initViews must run before any of them.
        super.initViews();
        setOnTouchListener(this);
        shortProgressBar = findViewById(R.id.view_short_video_progress_bar);
        shortLoadingBar = findViewById(R.id.view_short_video_progress_loading_bar);
        // Both loading spinners get a 150 by 150 scaled size, and the inline progress strip spans
        // the full width at 6 scaled units high.
        ScreenScale.getInstance().applyLayout(shortLoadingBar, ScreenScale.getInstance().scaleWidth(150), ScreenScale.getInstance().scaleHeight(150), 0, 0, 0, 0);
        ScreenScale.getInstance().applyLayout(shortProgressBar, LayoutParams.MATCH_PARENT, ScreenScale.getInstance().scaleHeight(6), 0, 0, 0, 0);
        menuLayout = findViewById(R.id.menu_fll);
        playStatusIcon = findViewById(R.id.view_fullscreen_video_play_status_iv);
        playStatusIcon.setOnClickListener(this);
        playStatusText = findViewById(R.id.view_fullscreen_video_play_status_tv);
        seekBar = findViewById(R.id.view_fullscreen_video_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        durationText = findViewById(R.id.view_fullscreen_video_duration_tv);
        currentPosLayout = findViewById(R.id.view_fullscreen_video_current_pos_rl);
        currentPosText = findViewById(R.id.view_fullscreen_video_current_pos_tv);
        fullscreenLoadingBar = findViewById(R.id.view_fullscreen_video_progress_bar);
        ScreenScale.getInstance().applyLayout(fullscreenLoadingBar, ScreenScale.getInstance().scaleWidth(150), ScreenScale.getInstance().scaleHeight(150), 0, 0, 0, 0);
    }
    /**
     * Container of the current-position label, assigned in initViews and moved along the seek bar
     * in onProgressChanged.
     */
    RelativeLayout currentPosLayout;
    @Override
    protected void hideAllViews() {
        playStatusIcon.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        fullscreenLoadingBar.setVisibility(View.GONE);
        shortLoadingBar.setVisibility(View.GONE);

    }

    @Override
    protected void hideControls() {
        // Unlike hideAllViews, this leaves the inline loading spinner as it is.
        playStatusIcon.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        fullscreenLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void showPlayingViews() {
        playStatusIcon.setImageResource(R.drawable.ic_pause);
        playStatusIcon.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        // The status text is shown without being set, so it keeps whatever text was last written:
        // the title from a paused view or a forward or backward label.
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        fullscreenLoadingBar.setVisibility(View.GONE);
        shortLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void showPlayingControls() {
        // Same as showPlayingViews except that the inline loading spinner is left untouched.
        playStatusIcon.setImageResource(R.drawable.ic_pause);
        playStatusIcon.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        fullscreenLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void clearViews() {
        playStatusIcon.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        fullscreenLoadingBar.setVisibility(View.GONE);
        shortLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void refreshExtraViews() {

    }

    @Override
    protected void showLoadingViews() {
        playStatusIcon.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        fullscreenLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showShortLoading() {
        // Only one of the two spinners is visible at a time; each of these two methods hides the
        // other spinner first.
        fullscreenLoadingBar.setVisibility(View.GONE);
        shortLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showFullscreenLoading() {
        shortLoadingBar.setVisibility(View.GONE);
        fullscreenLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showBufferingViews() {
        playStatusIcon.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        fullscreenLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showSeekingViews() {
        playStatusIcon.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        // While seeking, the bar and time labels stay up together with the fullscreen spinner, and
        // the status icon and text are hidden.
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        fullscreenLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showSeekingControls() {
        playStatusIcon.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        fullscreenLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showPausedViews() {
        playStatusIcon.setImageResource(R.drawable.ic_play);
        playStatusIcon.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        // The title set through setVideoTitle appears only here and in showPausedControls, so a
        // new title shows at the next pause.
        playStatusText.setText(videoTitle);
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        fullscreenLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void showPausedControls() {
        playStatusIcon.setImageResource(R.drawable.ic_play);
        playStatusIcon.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        playStatusText.setText(videoTitle);
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        fullscreenLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void updateProgress(int increment) {
        // Duration and position are cast to int because SeekBar only takes int. A millisecond
        // int holds about 24.8 days. The seek bar follows out of fullscreen too, since seeks step
        // from it, even at once back in fullscreen.
        seekBar.setMax((int) getDuration());
        seekBar.setProgress((int) getCurrentPosition());
        if(isFullscreen()) {
            seekBar.setKeyProgressIncrement(increment);
        } else {
            shortProgressBar.setMax((int) getDuration());
            shortProgressBar.setProgress((int) getCurrentPosition());
        }
        if (listener != null) {
            // The listener receives the long position, not the int value written into the bars.
            listener.onPositionUpdate(getCurrentPosition());
        }
    }

    @Override
    public void setPlayerState(PlayerState state) {
        // super runs first so the state is stored before any listener callback runs.
        // PLAYER_STATE_PLAYING_SHOW and every other state not listed raise no callback.
        super.setPlayerState(state);
        if (listener == null) return;
        switch (state) {
            case PLAYER_STATE_COMPLETED:
                listener.onCompletion();
                break;
            case PLAYER_STATE_PREPARED:
                listener.onPrepared();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                listener.onPlaying();
                break;
            case PLAYER_STATE_PAUSED:
                listener.onPaused();
                break;
        }
    }

    @Override
    public long getDuration() {
        return super.getDuration();

    }

    public void seekToProgress() {
        // Commits whatever the seek bar holds, in the same milliseconds that updateProgress writes
        // into it.
        seekTo(seekBar.getProgress());
    }

    /**
     * True from the moment onFling fires until the next ACTION_DOWN; it picks the seek step size
     * and how ACTION_UP behaves.
     */
    private boolean flinging;

    public void fastForward() {
        // If the state is already PLAYER_STATE_SEEKING_SHOW after startSeeking(), the overlay is
        // assumed to be up and only continueSeeking() runs. Otherwise the forward overlay is built
        // and the duration label is filled in.
        startSeeking();
        if(getPlayerState() == PlayerState.PLAYER_STATE_SEEKING_SHOW) {
            continueSeeking();
        } else {
            playStatusIcon.setImageResource(R.drawable.ic_forward);
            playStatusIcon.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            playStatusText.setText("快进");
            playStatusText.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            fullscreenLoadingBar.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            durationText.setText(formatTime(getDuration()));

        }
        // A fling jumps further than a single step
        if(flinging) {
            // Example: progress 60000 becomes 110000. ProgressBar clamps the value to 0..max, and
            // setProgress fires onProgressChanged, which moves the label and rewrites both time
            // texts.
            seekBar.setProgress(seekBar.getProgress() + 50000);
        } else {
            seekBar.setProgress(seekBar.getProgress() + KEY_INCREMENT);
        }
    }

    public void rewind() {
        startSeeking();
        if(getPlayerState() == PlayerState.PLAYER_STATE_SEEKING_SHOW) {
            continueSeeking();
        } else {
            playStatusIcon.setImageResource(R.drawable.ic_backward);
            playStatusIcon.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            playStatusText.setText("快退");
            playStatusText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            fullscreenLoadingBar.setVisibility(View.GONE);

            durationText.setText(formatTime(getDuration()));
        }
        // Mirror of fastForward. Near the start, for example at progress 20000 minus 50000, the
        // clamp holds the bar at 0.
        if(flinging) {
            seekBar.setProgress(seekBar.getProgress() - 50000);
        } else {
            seekBar.setProgress(seekBar.getProgress() - KEY_INCREMENT);
        }
    }

    /**
     * Only horizontal flings of more than 100 px act. Each one steps the bar and then seeks at
     * once, with flinging already true so the 50,000 ms step is used.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flinging = true;
            if (e2.getX() - e1.getX() > 100) {
                fastForward();
                seekToProgress();
            } else if(e1.getX() - e2.getX() > 100) {
                rewind();
                seekToProgress();
            } else if(e2.getY() - e1.getY() > 100) {

            } else if(e1.getY() - e2.getY() > 100){

            }
            return true;
        }

    }

    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());

    private VideoViewListener listener;

    public void setOnVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector is fed before the switch. GestureDetector reports a fling while handling
        // ACTION_UP, so flinging is already set when the ACTION_UP case below reads it.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                flinging = false;
                break;
            case MotionEvent.ACTION_UP:
                // After a fling, playback only resumes if it was paused and is never paused.
                // Without a fling, the release acts as a tap that toggles between the two playing
                // states and paused.
                if(flinging) {
                    if(getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                        resumePlayback();
                    }
                } else {
                    if(getPlayerState() == PlayerState.PLAYER_STATE_PLAYING_CLEAR
                            || getPlayerState() == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
                        pausePlayback();
                    } else if(getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                        resumePlayback();
                    }
                }
                if(listener != null)
                    listener.onTouchUp();
                break;
        }
        // Returning true consumes every event, so this view keeps getting the rest of the gesture
        // after ACTION_DOWN.
        return true;
    }
    /**
     * One shared Date, reused by onProgressChanged and formatTime so no new object is made per
     * update.
     */
    private Date date;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // A zero max, before the duration is known, is replaced by 1 to avoid division by zero.
        if(max == 0) max = 1;
        // Moves the current-position label along the seek bar
        int labelX = (int) (progress * 1680L / max);
        ScreenScale.getInstance().applyLayout(currentPosLayout, ScreenScale.getInstance().scaleWidth(120), ScreenScale.getInstance().scaleWidth(68), ScreenScale.getInstance().scaleWidth(labelX + 7), 0, 0, ScreenScale.getInstance().scaleHeight(84));

        if(date == null) date = new Date();
        // Above one hour, the hour count is built by hand and prefixed, because the pattern holds
        // only minutes and seconds. Example: 3725000 ms gives hours 1 and "02:05", so the text is
        // "01:02:05".
        if(progress > 3600000) {
            if(longTimeFormat == null)
                longTimeFormat = newTimeFormat();
            date.setTime(progress);
            currentPosText.setText("0" + (progress / 1000 / 60 / 60) + ":" + longTimeFormat.format(date));
            durationText.setText(formatTime(getDuration()));
        } else {
            if(shortTimeFormat == null)
                shortTimeFormat = newTimeFormat();
            date.setTime(progress);
            currentPosText.setText(shortTimeFormat.format(date));
            durationText.setText(formatTime(getDuration()));
        }

    }

    /**
     * Uses the same rules as the position text in onProgressChanged and shares its Date and
     * formats. Example: 125000 ms is at most one hour, so it formats as "02:05".
     */
    private String formatTime(long duration) {
        String durationTime;
        if(date == null) date = new Date();
        if(duration > 3600000) {
            if(longTimeFormat == null)
                longTimeFormat = newTimeFormat();
            date.setTime(duration);
            durationTime = "0" + (duration / 1000 / 60 / 60) + ":" + longTimeFormat.format(date);
        } else {
            if(shortTimeFormat == null)
                shortTimeFormat = newTimeFormat();
            date.setTime(duration);
            durationTime = shortTimeFormat.format(date);
        }
        return durationTime;
    }

    /**
     * Both formats are created lazily by newTimeFormat() with the same "mm:ss" pattern; hours are
     * never part of the pattern.
     */
    private SimpleDateFormat shortTimeFormat;
    private SimpleDateFormat longTimeFormat;

    // Positions and lengths are spans, not times of day, so they are formatted in UTC.
    private static SimpleDateFormat newTimeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every ancestor up to the root is told not to intercept, so scrolling containers cannot
        // take over the drag from the seek bar.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        // Dropping queued MSG_UPDATE_PROGRESS messages matters because updateProgress rewrites the
        // bar's progress and would pull the thumb away from the user's finger. handler may be
        // null, hence the check.
        if(handler != null)
            handler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A drag released exactly at the duration seeks 5000 ms before the end instead. Example:
        // duration 120000 seeks to 115000. Any other release seeks to the thumb position
        // unchanged.
        if(seekBar.getProgress() == getDuration()) {
            seekTo(seekBar.getProgress() - 5000);
        } else {
            seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.view_fullscreen_video_play_status_iv) {
            // Only the playing and paused states act; a click during loading, buffering or seeking
            // is ignored.
            switch (getPlayerState()) {
                case PLAYER_STATE_PLAYING_CLEAR:
                case PLAYER_STATE_PLAYING_SHOW:
                    pausePlayback();
                    break;
                case PLAYER_STATE_PAUSED:
                    resumePlayback();
                    break;
            }
        }
    }

    public void setVideoTitle(String title) {
        videoTitle = title;
    }
}
