/*
 * Drives each VideoPlayer implementation through the same script under Robolectric and checks the
 * order of the listener events it reports. listen wires every callback to append a token to the
 * shared events list, so one joined string records the whole sequence of prepared, info codes,
 * first frame, completion and error. Each playback test first prepares a source that fails,
 * resets, then prepares a readable one and hands the player to play, which advances the main
 * looper by fixed amounts and checks position and playing state. The Android test scripts
 * ShadowMediaPlayer directly; the Exo and ijk tests wait on a background loader through await.
 */
package com.player.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.player.config.PlayerType;
import com.player.control.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerWrappersTest {

    /**
     * Records events in arrival order. JUnit makes a new instance for each test, so the list
     * starts empty in every test, but the hardware-option loop must clear it itself between its
     * two players.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Returns the same player so that construction and listener wiring fit in one expression. Info
     * events log only their bare what code, so the numbers in the expected strings are info codes
     * passed straight through.
     */
    private <P extends VideoPlayer> P listen(P p) {
        p.setPreparedListener(v -> events.add("prepared"));
        p.setInfoListener((v, what) -> events.add("" + what));
        p.setFirstFrameListener(() -> events.add("frame"));
        p.setCompletionListener(v -> events.add("end"));
        p.setErrorListener(e -> events.add("error"));
        return p;
    }

    /** A 125 000 byte file: 1000 ms for the stand-ins. */
    private static String media() throws Exception {
        // createTempFile gives a fresh path on each call, so repeated calls in the hardware loop
        // never share a file.
        Path f = Files.createTempFile("movie", ".mp4");
        Files.write(f, new byte[125_000]);
        return f.toString();
    }

    private void run(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; run(0) runs only
        // the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the stand-in's loader thread. */
    private void await(String event) throws Exception {
        // Polls up to 500 times, 10 ms apart (about 5 s of wall time), and idles the main looper
        // each round so callbacks posted from the loader thread get delivered. On timeout it
        // returns silently and leaves the later assertions to fail.
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
            run(0);
        }
    }

    /** Plays to 400, pauses, seeks to 900, plays to the end. */
    private void play(VideoPlayer p) {
        // Trace with a 1000 ms duration: 400 ms of play gives position 400, and pausing for 100 ms
        // keeps it at 400. Seeking to 900 and resuming leaves 100 ms, so after another 100 ms the
        // player sits at 1000, is no longer playing and has fired its end event.
        run(400);
        assertEquals(400, p.getCurrentPosition());
        p.pause();
        run(100);
        assertFalse(p.isPlaying());
        assertEquals(400, p.getCurrentPosition());
        // run(0) delivers any pending seek callback before start is called.
        p.seekTo(900);
        run(0);
        p.start();
        assertTrue(p.isPlaying());
        run(100);
        assertEquals(1000, p.getCurrentPosition());
        assertFalse(p.isPlaying());
    }

    @Test
    public void androidWrapperPlaysOnMediaPlayer() throws Exception {
        // broken has a 1000 ms duration, no preparation delay, and an error scheduled 10 ms in.
        // run(10) lets exactly that error arrive before reset. movie.mp4 has a 50 ms preparation
        // delay, which run(50) covers.
        MediaInfo broken = new MediaInfo(1000, 0);
        broken.scheduleErrorAtOffset(10, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("broken.mp4"), broken);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("movie.mp4"), new MediaInfo(1000, 50));
        // Captures the shadow of the MediaPlayer created inside the wrapper so the test can inject
        // an info event. The one-element array is needed because a lambda can capture only
        // effectively final locals, and host[0] ends up holding the latest player created.
        ShadowMediaPlayer[] host = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> host[0] = shadow);
        VideoPlayer p = listen(new AndroidPlayerWrapper());
        p.setDataSource("broken.mp4");
        p.prepareAsync();
        run(10);
        p.reset();
        p.setDataSource("movie.mp4");
        p.prepareAsync();
        run(50);
        // The rendering-start info is injected by hand. isPlaying is already true at this point,
        // which shows the wrapper started playback on prepare without a start call.
        host[0].invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertTrue(p.isPlaying());
        assertEquals(1000, p.getDuration());
        play(p);
        p.release();
        // The first end follows broken.mp4's error; the second end is real completion at the close
        // of play.
        assertEquals("prepared,error,end,prepared,frame,701,702,end", String.join(",", events));
    }

    @Test
    public void exoWrapperPlaysOnStandIn() throws Exception {
        VideoPlayer p = listen(new ExoPlayerWrapper(RuntimeEnvironment.getApplication()));
        p.setDataSource("/no/such/movie.mp4");
        p.prepareAsync();
        // A path that does not exist must produce an error event; the expected string shows two
        // 701 events and a prepared event before it.
        await("error");
        p.reset();
        p.setDataSource(media());
        p.prepareAsync();
        await("frame");
        assertTrue(p.isPlaying());
        assertEquals(1000, p.getDuration());
        // 720 is the height the player reports for the generated file.
        assertEquals(720, p.getVideoHeight());
        play(p);
        p.release();
        // After release the wrapper reports a duration of 0.
        assertEquals(0, p.getDuration());
        assertEquals("701,701,prepared,error,701,701,prepared,702,frame,701,702,end",
                String.join(",", events));
    }

    @Test
    public void exoRejectsDashAndSmoothStreaming() throws Exception {
        // No listeners are needed here, because the rejection is thrown synchronously from
        // prepareAsync.
        VideoPlayer p = new ExoPlayerWrapper(RuntimeEnvironment.getApplication());
        // Both the .mpd and the .ism source are expected to throw IllegalStateException from the
        // same wrapper.
        for (String uri : new String[] {"http://host/a.mpd", "http://host/b.ism"}) {
            p.setDataSource(uri);
            assertThrows(IllegalStateException.class, p::prepareAsync);
        }
    }

    @Test
    public void ijkWrapperPlaysOnStandIn() throws Exception {
        // false selects software decoding, as the player-type test below checks.
        VideoPlayer p = listen(new IjkPlayerWrapper(false));
        p.setDataSource("/no/such/movie.mp4");
        p.prepareAsync();
        // A missing file yields error and then end, with no prepared event before them.
        await("end");
        p.reset();
        p.setDataSource(media());
        p.prepareAsync();
        await("prepared");
        assertEquals(1000, p.getDuration());
        // Unlike the other two wrappers, ijk is started explicitly after prepared; the info code 3
        // and the frame event follow it.
        p.start();
        play(p);
        p.release();
        assertEquals("error,end,prepared,3,frame,701,702,end", String.join(",", events));
    }

    @Test
    public void ijkPlayerTypeFollowsHardwareOption() throws Exception {
        for (boolean hardware : new boolean[] {false, true}) {
            // Both iterations append to the same events list. Clearing it after prepared stops the
            // leftover "prepared" token from ending the second await early.
            IjkPlayerWrapper p = listen(new IjkPlayerWrapper(hardware));
            // The type stays UNKNOWN_PLAYER until a source is prepared, and then follows the
            // constructor flag.
            assertEquals(PlayerType.UNKNOWN_PLAYER, p.getPlayerType());
            p.setDataSource(media());
            p.prepareAsync();
            await("prepared");
            events.clear();
            assertEquals(hardware ? PlayerType.IJK_PLAYER_HARD : PlayerType.IJK_PLAYER_SOFT, p.getPlayerType());
        }
    }
}
