/*
 * Runs the launcher and MainActivity together against a fresh ApiServer for each test. It checks
 * the cover-flow pager and its focused look, key handling, the refresh event, and the update, exit
 * and menu dialogs. launch builds the launcher, idles until it has started MainActivity and
 * finished, then builds MainActivity from that intent and idles for 200 ms. IO work runs on the
 * trampoline scheduler, while image loads happen on Glide's threads and are polled with waitFor.
 * tearDown destroys the screen, resets the RxJava hooks and Glide, and then stops the server.
 */
package com.syteza.movie.ui.main;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.movie.R;
import com.syteza.app.data.impl.PlayerPrefsImpl;
import com.syteza.core.event.RefreshEvent;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.dal.http.url.ApiUrl;
import com.syteza.host.ApiServer;
import com.syteza.movie.control.view.CoverFlowLayout;
import com.syteza.movie.ui.detail.DetailActivity;
import com.syteza.movie.ui.dialog.ExitDialog;
import com.syteza.movie.ui.launcher.LauncherActivity;
import com.syteza.movie.ui.main.dialog.UpdateDialog;
import com.syteza.movie.ui.main.dialog.menu.MenuDialog;
import com.syteza.rx.bus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The launcher and the main screen, as the app joins them, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer().start(0);
        // Must be set before launch, so the activities' requests go to this server.
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.getUrl());
        // Requests run where they are subscribed; their results still come through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // RxBus outlives the test: destroying unregisters the screen from it.
        controller.pause().stop().destroy();
        // Undoes the IO scheduler override so other test classes get the normal IO scheduler
        // again.
        RxJavaPlugins.reset();
        // Glide keeps a single shared instance; tearing it down stops loads left over from this
        // test.
        Glide.tearDown();
        server.stop();
    }

    /** Starts the launcher, then the MainActivity it started, and lets the 200 ms styling run. */
    private void launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs the launcher's queued work; by then it must have started MainActivity and finished.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // The pager sits inside the CoverFlowLayout, and the assertions reach its pages through
        // it.
        pager = ((CoverFlowLayout) main.findViewById(R.id.cover_flow)).getViewPager();
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Runs up to 500 rounds of a 10 ms sleep plus a full idle of the main looper, about 5 s,
        // for image loads done off the main thread.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle runs only the tasks already due and does not move the clock forward.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void press(int keyCode) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // One second of looper time lets the page scroll and the focus styling finish before the
        // assertions run.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    }

    private void assertLook(int page, boolean focused) {
        View view = pager.getChildAt(page);
        // Focused page: title visible, cover overlay gone, background 0xFFFFA000. Unfocused page:
        // title invisible, cover shown, background 0xFF404040.
        assertEquals(focused ? View.VISIBLE : View.INVISIBLE, view.findViewById(R.id.adapter_movie_ftv).getVisibility());
        assertEquals(focused ? View.GONE : View.VISIBLE, view.findViewById(R.id.adapter_movie_fiv_cover).getVisibility());
        GradientDrawable bg = (GradientDrawable) view.findViewById(R.id.adapter_movie_bg_fiv).getBackground();
        assertEquals(focused ? 0xFFFFA000 : 0xFF404040, bg.getColor().getDefaultColor());
    }

    @Test
    public void startShowsFirstCategoryWithTitlesAndPosters() {
        launch();
        // The first category here is action, although the server sends an empty category first, so
        // the screen has already left that one out.
        List<MainResponse.DataBean.MovieInfosBean> movies = main.mainResponse.getData().get(0).getMovieInfos();
        assertEquals("action", main.mainResponse.getData().get(0).getCode());
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("Harbour Lights", movies.get(0).getName());
        for (int i = 0; i < movies.size(); i++) {
            View page = pager.getChildAt(i);
            assertEquals(movies.get(i).getName(), ((TextView) page.findViewById(R.id.adapter_movie_ftv)).getText().toString());
            // Both the poster and the cover must receive a drawable, and they load asynchronously,
            // hence waitFor for each page.
            waitFor(() -> ((ImageView) page.findViewById(R.id.adapter_movie_fiv)).getDrawable() != null
                    && ((ImageView) page.findViewById(R.id.adapter_movie_fiv_cover)).getDrawable() != null);
        }
        assertLook(0, true);
        assertLook(1, false);
    }

    @Test
    public void dpadMovesTheFocusedLook() {
        launch();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // One step right moves the current item and the focused look to page 1; a step left
        // restores page 0.
        assertEquals(1, pager.getCurrentItem());
        assertLook(0, false);
        assertLook(1, true);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, pager.getCurrentItem());
        assertLook(0, true);
        assertLook(1, false);
    }

    @Test
    public void dpadCenterOpensDetailOfThatMovie() {
        launch();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Page 1 holds Night Train, which arrives as the serializable movie extra.
        assertEquals("Night Train", ((MainResponse.DataBean.MovieInfosBean) intent.getSerializableExtra("movie")).getName());
    }

    @Test
    public void refreshEventReloadsWithoutEmptyCategoriesAtTheFirstMovie() {
        launch();
        MainResponse before = main.mainResponse;
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Posted while page 1 is current; CENTER afterwards opens Harbour Lights, which shows the
        // reload returns the selection to the first movie.
        RxBus.getInstance().post(new RefreshEvent());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertNotSame(before, main.mainResponse);
        List<String> codes = new ArrayList<>();
        for (MainResponse.DataBean category : main.mainResponse.getData()) {
            codes.add(category.getCode());
        }
        // The reloaded categories leave out the empty one: action, comedy and documentary remain.
        assertEquals(List.of("action", "comedy", "documentary"), codes);
        assertEquals(8, pager.getAdapter().getCount());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Harbour Lights", ((MainResponse.DataBean.MovieInfosBean) intent.getSerializableExtra("movie")).getName());
    }

    @Test
    public void updateDialogOnlyForAHigherVersion() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The server answers with version 2 by default, which is above the app's version 1, so the
        // update dialog shows.
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        // The screen is destroyed here so the second launch starts clean, and ShadowDialog.reset
        // clears the latest-dialog record.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        // With version 1, equal to the app's own, no dialog may show.
        server.setVersionCode(1);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backWithAnAdShowsTheExitDialogWithItsImage() {
        launch();
        // Only the key down: MainActivity lets the key go on to super, whose key up would finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        // The ad image loads asynchronously into the dialog's ImageView.
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.exit_ad_iv)).getDrawable() != null);
    }

    /** Only the first BACK: a second within 1.5 s calls System.exit, which would end the test JVM. */
    @Test
    public void backWithoutAnAdShowsTheToast() {
        // A single empty ad URL must behave like having no ad at all, just as the empty list below
        // does.
        server.setAds(Collections.singletonList(""));
        launch();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The expected text is the app's exit-prompt toast, and the screen must stay open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backWithAnEmptyAdListShowsTheToast() {
        server.setAds(Collections.emptyList());
        launch();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRefreshesAndKeepsThePlayerChoice() {
        launch();
        MainResponse before = main.mainResponse;
        press(KeyEvent.KEYCODE_MENU);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MenuDialog && menu.isShowing());
        // Choosing the Exo entry stores index 1 at once, while the menu is still open.
        menu.findViewById(R.id.menu_player_exo).performClick();
        assertEquals(1, new PlayerPrefsImpl().getSelectedPlayer());
        // Refresh must close the menu and reload the data within 200 ms of looper time.
        menu.findViewById(R.id.menu_refresh_btn).performClick();
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertFalse(menu.isShowing());
        assertNotSame(before, main.mainResponse);
    }

    /** Umeng's MobclickAgent has no app key here: it reports that and goes on. */
    @Test
    public void pauseAndResumeGoThroughMobclickAgent() {
        launch();
        // A pause followed by a resume must leave the screen unfinished.
        controller.pause().resume();
        assertFalse(main.isFinishing());
    }
}
