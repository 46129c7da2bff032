/*
 * Stand-in of the TV and its remote: README's start command runs this on Robolectric, the app's
 * Android host here. It starts the API server stand-in, brings up the manifest's launcher as the
 * Android host would, and then reads key names (DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, MENU, BACK...)
 * from standard input, one a line, until QUIT or the end of input. After each key it prints the
 * foreground activity, any dialog, the visible texts and the path of a screenshot PNG.
 */
package com.syteza.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syteza.dal.http.url.ApiUrl;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class TvHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int step;
    private android.widget.Toast lastToast;

    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer().start(0);
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.getUrl());
        // The host's media framework: every stream the Android player opens lasts 20 minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20 * 60 * 1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        // A TV has no touch screen: focus starts on the first focusable view, as the remote needs.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        start(launch);
        show("START");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equalsIgnoreCase("QUIT"); ) {
            String key = line.trim().toUpperCase();
            if (key.isEmpty()) continue;
            int code = KeyEvent.keyCodeFromString(key.startsWith("KEYCODE_") ? key : "KEYCODE_" + key);
            if (code == KeyEvent.KEYCODE_UNKNOWN) {
                System.out.println("unknown key: " + key);
                continue;
            }
            press(code);
            show(key);
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    /** Each half of a key press goes to the window on top at that moment; a direction key that no view takes moves the focus, as the Android host does. */
    private void press(int code) throws ClassNotFoundException {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, code);
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean onDialog = dialog != null && dialog.isShowing();
            if (!onDialog && stack.isEmpty()) return;
            Window window = onDialog ? dialog.getWindow() : stack.peek().get().getWindow();
            boolean handled = onDialog ? dialog.dispatchKeyEvent(event) : stack.peek().get().dispatchKeyEvent(event);
            int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            View focused = window.getDecorView().findFocus();
            if (!handled && action == KeyEvent.ACTION_DOWN && direction != 0 && focused != null) {
                View next = focused.focusSearch(direction);
                if (next != null) next.requestFocus(direction);
            }
        }
        settle();
    }

    /** Runs the main looper while the app's background work (network, timers) comes back, and follows activity starts and finishes. */
    private void settle() throws ClassNotFoundException {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) next = shadowOf(stack.peek().get()).getNextStartedActivity();
            if (next != null) {
                start(next);
            } else if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
            }
        }
    }

    private void show(String key) throws Exception {
        step++;
        System.out.println("== " + step + ". " + key);
        if (stack.isEmpty()) {
            System.out.println("activity: none (the app has ended)");
            return;
        }
        Activity activity = stack.peek().get();
        System.out.println("activity: " + activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName());
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog texts: " + texts);
        }
        List<String> texts = new ArrayList<>();
        collect(screen, texts);
        System.out.println("texts: " + texts);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        }
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        View focused = (top != null ? top : screen).findFocus();
        if (focused != null) {
            System.out.println("focus: " + (focused instanceof TextView ? ((TextView) focused).getText()
                    : focused.getId() > 0 ? focused.getResources().getResourceEntryName(focused.getId()) : focused.getClass().getSimpleName()));
        }
        System.out.println("screenshot: " + screenshot(screen, top));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
            texts.add(((TextView) view).getText() + (checked ? " (checked)" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private String screenshot(View screen, View dialog) throws Exception {
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The first draw starts the images' cross-fades; the second shows them.
        draw(screen, canvas, width, height, View.MeasureSpec.EXACTLY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        draw(screen, canvas, width, height, View.MeasureSpec.EXACTLY);
        if (dialog != null) {
            canvas.drawARGB(128, 0, 0, 0);
            draw(dialog, canvas, width, height, View.MeasureSpec.AT_MOST);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, "step-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void draw(View view, Canvas canvas, int width, int height, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        int left = (width - view.getMeasuredWidth()) / 2;
        int top = (height - view.getMeasuredHeight()) / 2;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        canvas.save();
        canvas.translate(left, top);
        view.draw(canvas);
        canvas.restore();
    }
}
