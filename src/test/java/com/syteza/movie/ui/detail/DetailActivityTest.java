/*
 * Runs the detail screen end to end under Robolectric. Each test stores a player choice, walks the
 * launcher and main screen to open the first movie, then drives the full-screen ZuiVideoView with
 * keys, touches and clicks while checking player state, position and overlay views. A fresh
 * ApiServer for each test supplies the movie data, and a MediaInfo provider gives Android's
 * MediaPlayer 20 minutes of media for any source. waitFor polls in real time for work done on
 * other threads, while idle advances the main looper's clock, so timed overlays and position ticks
 * move without real waiting.
 */
package com.syteza.movie.ui.detail;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fast.movie.R;
import com.media.player.state.PlayerState;
import com.media.player.view.BaseVideoView;
import com.player.impl.AndroidPlayerWrapper;
import com.player.impl.ExoPlayerWrapper;
import com.player.impl.IjkPlayerWrapper;
import com.syteza.app.data.impl.PlayerPrefsImpl;
import com.syteza.dal.http.url.ApiUrl;
import com.syteza.host.ApiServer;
import com.syteza.movie.ui.detail.video.ZuiVideoView;
import com.syteza.movie.ui.launcher.LauncherActivity;
import com.syteza.movie.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class DetailActivityTest {
    /**
     * The state the view is expected to settle in while a movie plays.
     */
    private static final PlayerState PLAYING = PlayerState.PLAYER_STATE_PLAYING_CLEAR;
    private ApiServer server;
    private DetailActivity detail;
    private ZuiVideoView video;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start(0);
        // Set before open builds any activity, so that their requests reach this server.
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.getUrl());
        // 20 minutes for Android's MediaPlayer; the Exo and ijk stand-ins give an unsized stream 10.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1200000, 100));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Runs up to 300 rounds of a 10 ms sleep plus 10 ms of looper time. The assertion fails
        // the test if the condition is still false after about 3 s of wall time.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 300);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle(10);
        }
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks due in that span, so delayed
        // hides and position ticks fire at once.
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
    }

    // The launcher starts MainActivity, which opens its first movie on DPAD_CENTER.
    private void open(int player) {
        // Stored before the launcher runs so the detail screen builds the matching wrapper; the
        // first test maps 0, 1 and 2 to the Android, Exo and ijk wrappers.
        new PlayerPrefsImpl().setSelectedPlayer(player);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] started = {null};
        // The launcher starts MainActivity asynchronously, so the start intent is polled for; the
        // array lets the lambda keep the intent it found.
        waitFor(() -> (started[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        // Gives MainActivity's loading and delayed styling time on the looper before the key is
        // sent.
        idle(300);
        key(main.get(), KeyEvent.KEYCODE_DPAD_CENTER);
        // The intent carries the focused movie; it is not launched for real, so DetailActivity is
        // built from it below.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // RxBus outlives the test: destroying unregisters the main screen from it.
        main.pause().stop().destroy();
        detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        video = detail.findViewById(R.id.detail_video_view);
    }

    private void play() {
        open(0);
        waitFor(() -> video.getPlayerState() == PLAYING);
        // Five more seconds of looper time, so each test starts a few seconds into the movie.
        idle(5000);
    }

    private static void key(Activity activity, int code) {
        // Sends both halves of a press, since a handler may act on either one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    // A touch from x to x2 over 20 ms: a tap when they are equal, else a fling.
    private static void touch(View view, float x, float x2) {
        // All three events share downTime t and y 100, with event times 0, 10 and 20 ms after t,
        // so only the x distance separates a tap from a fling.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x + x2) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, 100, 0));
    }

    private String text(int id) {
        return ((TextView) video.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return video.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Object player() throws Exception {
        // The wrapper sits in BaseVideoView's private field named player; reflection reads it to
        // check which class the stored choice produced.
        java.lang.reflect.Field field = BaseVideoView.class.getDeclaredField("player");
        field.setAccessible(true);
        return field.get(video);
    }

    @Test
    public void theStoredChoiceOfPlayerPlaysTheMovie() throws Exception {
        Class<?>[] players = {AndroidPlayerWrapper.class, ExoPlayerWrapper.class, IjkPlayerWrapper.class};
        // Android's MediaPlayer reports the provider's 1 200 000 ms, while Exo and ijk give 600
        // 000 ms, the 10 minutes named in start.
        long[] durations = {1200000, 600000, 600000};
        for (int i = 0; i < 3; i++) {
            open(i);
            assertEquals("Harbour Lights", ((TextView) detail.findViewById(R.id.detail_title_tv)).getText().toString());
            waitFor(() -> video.getPlayerState() != PlayerState.PLAYER_STATE_IDLE);
            // Just after leaving idle, the view is either already playing or showing the loading
            // bar.
            assertTrue(video.getPlayerState() == PLAYING || shown(R.id.view_fullscreen_video_progress_bar));
            waitFor(() -> video.getPlayerState() == PLAYING && video.getDuration() > 0);
            assertFalse(shown(R.id.view_fullscreen_video_progress_bar));
            assertEquals(players[i], player().getClass());
            assertEquals(durations[i], video.getDuration());
            idle(3000);
            // Three seconds of looper time must advance the position by at least 2 s, which leaves
            // room for start-up.
            assertTrue(video.getCurrentPosition() >= 2000);
            // The first BACK leaves fullscreen and the second finishes the screen, as the last
            // test checks, so the next iteration starts clean.
            key(detail, KeyEvent.KEYCODE_BACK);
            key(detail, KeyEvent.KEYCODE_BACK);
        }
    }

    @Test
    public void theSeekBarAndTheLabelsFollowPlayback() {
        // A zone half an hour off UTC shifts no label.
        TimeZone zone = TimeZone.getDefault();
        // Restored in finally, so a failure inside play cannot leave the zone changed for later
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            play();
        } finally {
            TimeZone.setDefault(zone);
        }
        SeekBar bar = video.findViewById(R.id.view_fullscreen_video_seek_bar);
        assertEquals(1200000, bar.getMax());
        // Allows 1 s, because the bar is updated on a tick and may lag the position.
        assertEquals(video.getCurrentPosition(), bar.getProgress(), 1000);
        // The expected label comes from the bar's own progress; for example, progress 5400 gives s
        // = 5 and "00:05".
        int s = bar.getProgress() / 1000;
        assertEquals(String.format("%02d:%02d", s / 60, s % 60), text(R.id.view_fullscreen_video_current_pos_tv));
        // 1 200 000 ms is 1200 s, which formats as 20:00.
        assertEquals("20:00", text(R.id.view_fullscreen_video_duration_tv));
    }

    @Test
    public void aTapTheStatusIconOrCenterPausesAndResumes() {
        play();
        // A tap at x 400 with no movement, the centre key, and a click on the status icon must
        // each toggle pause.
        Runnable[] toggles = {() -> touch(video, 400, 400), () -> key(detail, KeyEvent.KEYCODE_DPAD_CENTER),
                () -> video.findViewById(R.id.view_fullscreen_video_play_status_iv).performClick()};
        for (Runnable toggle : toggles) {
            toggle.run();
            assertEquals(PlayerState.PLAYER_STATE_PAUSED, video.getPlayerState());
            assertTrue(shown(R.id.view_fullscreen_video_play_status_iv));
            // While paused, the position must not move over 2 s of looper time; after resuming it
            // must gain more than 1 s.
            long paused = video.getCurrentPosition();
            idle(2000);
            assertEquals(paused, video.getCurrentPosition());
            toggle.run();
            assertEquals(PLAYING, video.getPlayerState());
            idle(2000);
            assertTrue(video.getCurrentPosition() > paused + 1000);
        }
    }

    @Test
    public void dpadAndFlingsSeekWithTheSeekOverlay() {
        play();
        // The right and left keys step by ±15 s; flings right (400 to 800) and left (400 to 0)
        // step by ±50 s.
        long[] steps = {15000, -15000, 50000, -50000};
        for (int i = 0; i < 4; i++) {
            long from = video.getCurrentPosition();
            if (i < 2) key(detail, i == 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            else touch(video, 400, i == 2 ? 800 : 0);
            assertEquals(PlayerState.PLAYER_STATE_SEEKING_SHOW, video.getPlayerState());
            assertTrue(shown(R.id.view_fullscreen_video_seek_bar) && shown(R.id.view_fullscreen_video_progress_bar));
            // The status label text differs for forward steps (even i) and backward steps (odd i).
            assertEquals(i % 2 == 0 ? "快进" : "快退", text(R.id.view_fullscreen_video_play_status_tv));
            idle(100);
            // The tolerance allows for playback continuing around the moment the step is applied.
            assertEquals(from + steps[i], video.getCurrentPosition(), 1100);
            // Four more seconds let the seek overlay time out back to PLAYING, so the next step
            // starts from the new position.
            idle(4000);
            assertEquals(PLAYING, video.getPlayerState());
        }
    }

    @Test
    public void draggingTheSeekBarSeeksAndTheEndSeeksFiveSecondsBefore() {
        play();
        // Centre pauses first, so the position stays where the bar puts it.
        key(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(100);
        SeekBar bar = video.findViewById(R.id.view_fullscreen_video_seek_bar);
        // Dragging from x 100 to the bar's middle lands near half of 1 200 000, that is 600 000,
        // within 60 000.
        touch(bar, 100, bar.getWidth() / 2);
        idle(100);
        assertEquals(bar.getProgress(), video.getCurrentPosition());
        assertEquals(600000, bar.getProgress(), 60000);
        // A drag past the right edge pins progress at its maximum, and the view then seeks to 1
        // 195 000 ms, 5 s before the end.
        touch(bar, 100, bar.getWidth() + 10);
        idle(100);
        assertEquals(1200000 - 5000, video.getCurrentPosition());
    }

    @Test
    public void theListenerHearsPreparedPlayingPausedPositionAndCompletion() {
        StringBuilder events = new StringBuilder();
        // Counts position callbacks; it is an array so the anonymous class can increment it.
        int[] positions = {0};
        open(0);
        // Set after open but before playback starts, so the prepared callback is still heard.
        video.setOnVideoViewListener(new ZuiVideoView.VideoViewListener() {
            public void onPositionUpdate(long time) { positions[0]++; }
            public void onCompletion() { events.append("completion "); }
            public void onTouchUp() { }
            public void onPrepared() { events.append("prepared "); }
            public void onPlaying() { events.append("playing "); }
            public void onPaused() { events.append("paused "); }
        });
        waitFor(() -> video.getPlayerState() == PLAYING);
        idle(3000);
        // Two centre presses: the first pauses, the second resumes.
        key(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        key(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        // Seeking to 1 s before the end and idling for 3 s reaches completion.
        video.seekTo(video.getDuration() - 1000);
        idle(3000);
        assertEquals("prepared playing paused playing completion ", events.toString());
        // Expects at least three position updates over the idled time.
        assertTrue(positions[0] >= 3);
    }

    @Test
    public void leavingAndReenteringFullscreenKeepsPlaying() {
        play();
        // In fullscreen the video view is the first child of the content root.
        View root = ((android.view.ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(root, video.getParent());
        // One BACK leaves fullscreen without finishing the screen and moves the view to another
        // parent.
        key(detail, KeyEvent.KEYCODE_BACK);
        assertFalse(video.isFullscreen());
        assertNotSame(root, video.getParent());
        idle(3000);
        assertEquals(PLAYING, video.getPlayerState());
        ProgressBar bar = video.findViewById(R.id.view_short_video_progress_bar);
        assertEquals(video.getCurrentPosition(), bar.getProgress(), 1000);
        // About 5 s from play plus the 3 s here gives at least 7 s.
        assertTrue(bar.getProgress() >= 7000);
        // Centre on the small view brings it back to fullscreen under the content root.
        key(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(video.isFullscreen());
        assertSame(root, video.getParent());
        long position = video.getCurrentPosition();
        // A step at once seeks from there, not from where the seek bar was left.
        key(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        idle(100);
        assertEquals(position + 15000, video.getCurrentPosition(), 1100);
        idle(4000);
        assertEquals(PLAYING, video.getPlayerState());
        assertTrue(video.getCurrentPosition() > position + 1000);
    }

    @Test
    public void backLeavesTheScreenAndReleasesThePlayer() throws Exception {
        open(1);
        // Index 1 selects Exo, whose duration becomes positive only once it is prepared.
        waitFor(() -> video.getDuration() > 0);
        ExoPlayerWrapper player = (ExoPlayerWrapper) player();
        key(detail, KeyEvent.KEYCODE_BACK);
        assertFalse(detail.isFinishing());
        key(detail, KeyEvent.KEYCODE_BACK);
        assertTrue(detail.isFinishing());
        // The held wrapper reference lets the check below see the release.
        assertEquals(PlayerState.PLAYER_STATE_IDLE, video.getPlayerState());
        // A released Exo wrapper has dropped its player.
        assertEquals(0, player.getDuration());
    }
}
