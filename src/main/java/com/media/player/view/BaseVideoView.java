/*
 * Plays a path through a VideoPlayer and keeps a PlayerState that decides which of the subclass's
 * views are drawn. The player's prepared, completion, error and info callbacks move the state, and
 * each setPlayerState call draws that state's views. A main-looper handler runs two timers: a
 * once-a-second progress tick and a 3 s hide that clears the controls of a _SHOW state. The
 * surface and the player can arrive in either order; whichever comes second joins them. Fullscreen
 * saves the parent, index and layout, moves this view to the root, and swaps which inflated layout
 * is visible.
 */
package com.media.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.b.b.layout.ViewLayoutUtil;
import com.b.b.preview.RenderView;
import com.b.b.preview.SurfaceListener;
import com.b.b.preview.SurfaceRenderView;
import com.media.player.state.PlayerState;
import com.player.control.VideoPlayer;
import com.player.listener.CompletionListener;
import com.player.listener.ErrorListener;
import com.player.listener.InfoListener;
import com.player.listener.PreparedListener;

import java.io.IOException;

/**
 * Plays a data source through a VideoPlayer on a RenderView. The short and the fullscreen layout
 * are inflated into this view, one shown at a time; the subclass draws the views of each state.
 * Fullscreen moves this view into the content view's first child; both it and the short parent
 * must be ViewHosts.
 */
public abstract class BaseVideoView extends RelativeLayout implements SurfaceListener,
        PreparedListener, CompletionListener, ErrorListener, InfoListener {

    /**
     * Repeating tick: onPrepared starts it and seekTo restarts it; completion, error, startSeeking
     * and release remove it.
     */
    protected static final int MSG_UPDATE_PROGRESS = 364;
    private static final int MSG_HIDE_CONTROLS = 365;
    private static final int UPDATE_INTERVAL = 1000;
    // The seek bar's key step: 15 s, the same step as a D-pad seek.
    protected static final int KEY_INCREMENT = 15000;
    private static final int HIDE_DELAY = 3000;

    /**
     * Built on the main looper, so handleMessage runs on the UI thread where the views are
     * changed. Any message other than a tick is a hide. In a state other than SEEKING_SHOW or
     * PLAYING_SHOW, a hide does nothing.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                updateProgress(KEY_INCREMENT);
                // Re-posting from inside the handler keeps the tick running once a second until
                // something removes it.
                sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, UPDATE_INTERVAL);
            } else if (playerState == PlayerState.PLAYER_STATE_SEEKING_SHOW) {
                // MSG_HIDE_CONTROLS while seeking: no seek end came from the player in time.
                showPlayback();
            } else if (playerState == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
                // Only a playing overlay falls back to clear play. PAUSED never posts a hide, so
                // its views stay up.
                setPlayerState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
            }
        }
    };

    private PlayerState playerState = PlayerState.PLAYER_STATE_IDLE;
    private VideoPlayer player;
    private RenderView renderView;
    /**
     * Kept so that play can hand an already created surface to a player that arrives later; null
     * once the surface is destroyed.
     */
    private Surface surface;
    private View shortView;
    private View fullscreenView;
    private boolean fullscreen;
    /**
     * These three hold where the view sat before enterFullscreen, so that exitFullscreen can put
     * it back.
     */
    private ViewParent shortParent;
    private int shortIndex;
    private ViewLayoutUtil.LayoutState shortLayoutState;

    public BaseVideoView(Context context) {
        super(context);
        init();
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from the super constructor, before a subclass's field initializers, so the layout-id
     * methods must not read subclass fields. The short layout starts visible and the fullscreen
     * one starts GONE.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        shortView = inflater.inflate(getShortLayoutId(), this, false);
        addView(shortView);
        fullscreenView = inflater.inflate(getFullscreenLayoutId(), this, false);
        fullscreenView.setVisibility(View.GONE);
        addView(fullscreenView);
        initViews();
    }

    protected abstract int getShortLayoutId();

    protected abstract int getFullscreenLayoutId();

    public void initViews() {
        renderView = new SurfaceRenderView(getContext());
        renderView.setSurfaceListener(this);
        renderView.attachTo(this);
    }

    protected abstract void hideAllViews();

    protected abstract void hideControls();

    protected abstract void clearViews();

    protected abstract void refreshExtraViews();

    protected abstract void showLoadingViews();

    protected abstract void showBufferingViews();

    protected abstract void showShortLoading();

    protected abstract void showFullscreenLoading();

    protected abstract void showPlayingViews();

    protected abstract void showPlayingControls();

    protected abstract void showPausedViews();

    protected abstract void showPausedControls();

    protected abstract void showSeekingViews();

    protected abstract void showSeekingControls();

    /**
     * Called on each tick with KEY_INCREMENT as the increment.
     */
    protected abstract void updateProgress(int increment);

    /**
     * Plays path through player; the player is this view's until release.
     */
    public void play(VideoPlayer player, String path) {
        // The listeners are set before prepareAsync so that onPrepared and errors reach this view.
        this.player = player;
        player.setPreparedListener(this);
        player.setCompletionListener(this);
        player.setErrorListener(this);
        player.setInfoListener(this);
        // PREPARING is set before setDataSource, so an IOException passes through onError straight
        // to ERROR.
        setPlayerState(PlayerState.PLAYER_STATE_PREPARING);
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            onError(e);
            return;
        }
        // If the surface does not exist yet, onSurfaceCreated gives it to the player later.
        if (surface != null) player.setSurface(surface);
        player.prepareAsync();
    }

    public void release() {
        // Removing every message keeps a pending tick or hide from touching the released player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) player.release();
        player = null;
        // A released render view has no listener to size it, so it leaves the layout first.
        renderView.detachFrom(this);
        renderView.release();
        setPlayerState(PlayerState.PLAYER_STATE_IDLE);
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /**
     * Each call first drops any pending hide, so a hide only fires for the _SHOW state that posted
     * it. For example, PLAYING_SHOW at 0 s followed by PAUSED at 1 s cancels the 3 s hide, and the
     * paused views stay. IDLE, COMPLETED and ERROR reach the default branch and clear the views.
     */
    public void setPlayerState(PlayerState state) {
        playerState = state;
        handler.removeMessages(MSG_HIDE_CONTROLS);
        switch (state) {
            case PLAYER_STATE_PREPARING:
                showLoadingViews();
                showLoading();
                break;
            case PLAYER_STATE_BUFFERING:
                showBufferingViews();
                showLoading();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                showPlayingViews();
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                showSeekingViews();
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
                break;
            case PLAYER_STATE_PAUSED:
                showPausedViews();
                break;
            case PLAYER_STATE_PREPARED:
            case PLAYER_STATE_PLAYING_CLEAR:
                hideAllViews();
                break;
            default:
                clearViews();
        }
    }

    /**
     * switchLayout calls this again after a layout swap, so the loading views follow the visible
     * layout.
     */
    private void showLoading() {
        if (fullscreen) showFullscreenLoading();
        else showShortLoading();
    }

    // After a seek or a buffering end: the controls for a while, or the paused views.
    private void showPlayback() {
        // Needs a player, because it asks isPlaying. A playing player shows the controls with a 3
        // s hide; a stopped one shows the paused views.
        setPlayerState(player.isPlaying() ? PlayerState.PLAYER_STATE_PLAYING_SHOW
                : PlayerState.PLAYER_STATE_PAUSED);
    }

    public long getDuration() {
        // 0 until play has given a player; the same holds for getCurrentPosition.
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * Needs a player from play. The seeking state posts a 3 s hide; if no BUFFERING_END comes in
     * that time, the handler calls showPlayback. The tick is re-posted, so the first update comes
     * 1 s after the seek.
     */
    public void seekTo(long msec) {
        setPlayerState(PlayerState.PLAYER_STATE_SEEKING_SHOW);
        player.seekTo(msec);
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, UPDATE_INTERVAL);
    }

    /**
     * Stops the progress updates so they do not move the bar while it is being set; the state
     * stays, so a caller sees whether the seek overlay is already up.
     */
    public void startSeeking() {
        // The state is left as it is. Only a later seekTo posts new timers.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    public void continueSeeking() {
        showSeekingControls();
    }

    /**
     * Both pause and resume need a player. PAUSED posts no hide, while resume goes straight to
     * clear play with no overlay.
     */
    public void pausePlayback() {
        player.pause();
        setPlayerState(PlayerState.PLAYER_STATE_PAUSED);
    }

    public void resumePlayback() {
        player.start();
        setPlayerState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void enterFullscreen() {
        if (fullscreen) return;
        // Parent, index and layout are saved before the params are edited in place, so
        // exitFullscreen restores the original size and margins. The cast needs the parent to be a
        // ViewGroup.
        shortParent = getParent();
        shortIndex = ((ViewGroup) shortParent).indexOfChild(this);
        shortLayoutState = ViewLayoutUtil.saveLayout(this);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (params instanceof MarginLayoutParams) ((MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        ViewLayoutUtil.reattachToRoot(this);
        // fullscreen is set before switchLayout, so the fullscreen layout becomes visible and the
        // loading views pick the fullscreen form.
        fullscreen = true;
        switchLayout();
        // The fullscreen controls are drawn only for states whose overlay is up. Other states keep
        // what switchLayout drew.
        switch (playerState) {
            case PLAYER_STATE_PLAYING_SHOW:
                showPlayingControls();
                break;
            case PLAYER_STATE_PAUSED:
                showPausedControls();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                showSeekingControls();
                break;
        }
    }

    public void exitFullscreen() {
        if (!fullscreen) return;
        ViewLayoutUtil.attachTo(this, shortParent, shortIndex, shortLayoutState);
        fullscreen = false;
        switchLayout();
        // The state is not changed, so a pending hide may still fire after the switch.
        hideControls();
    }

    /**
     * Exactly one of the two inflated layouts is visible after each call.
     */
    private void switchLayout() {
        shortView.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        fullscreenView.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        if (playerState == PlayerState.PLAYER_STATE_PREPARING
                || playerState == PlayerState.PLAYER_STATE_BUFFERING) showLoading();
        refreshExtraViews();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-lays out the render view whenever this view's size changes, such as on a fullscreen
        // switch. getRenderViewSize reports the same width and height.
        renderView.requestLayout();
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        this.surface = surface;
        // Joins the surface to a player that play set up before the surface existed.
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceChanged(Surface surface, int width, int height) {
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        this.surface = null;
        return true;
    }

    @Override
    public int[] getRenderViewSize() {
        return new int[]{getWidth(), getHeight()};
    }

    @Override
    public void onPrepared(VideoPlayer player) {
        // PREPARED hides all the views before start. Clear play then begins, and the first tick is
        // sent at once and repeats every second.
        setPlayerState(PlayerState.PLAYER_STATE_PREPARED);
        player.start();
        setPlayerState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    @Override
    public void onCompletion(VideoPlayer player) {
        // Stops the tick before COMPLETED clears the views. onError does the same for ERROR, and
        // play also reaches onError when setDataSource fails.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        setPlayerState(PlayerState.PLAYER_STATE_COMPLETED);
    }

    @Override
    public void onError(Throwable error) {
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        setPlayerState(PlayerState.PLAYER_STATE_ERROR);
    }

    @Override
    public void onInfo(VideoPlayer player, int what) {
        // Buffering start is taken only from the two playing states; in any other state it is
        // ignored. Buffering end is taken from BUFFERING or SEEKING_SHOW, and showPlayback then
        // picks the playing overlay or the paused views. Other info codes are ignored.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && (playerState == PlayerState.PLAYER_STATE_PLAYING_CLEAR
                || playerState == PlayerState.PLAYER_STATE_PLAYING_SHOW)) {
            setPlayerState(PlayerState.PLAYER_STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && (playerState == PlayerState.PLAYER_STATE_BUFFERING
                || playerState == PlayerState.PLAYER_STATE_SEEKING_SHOW)) {
            showPlayback();
        }
    }
}
