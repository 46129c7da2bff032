/*
 * Checks that MessagePresenter shows toasts and a progress dialog only while its activity is
 * alive. It also forwards pause, resume and release to each added Lifecycle once, runs
 * releasables, and ignores calls once released. Robolectric's toast and dialog shadows record what
 * was shown.
 */
package com.b.c.notify;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import com.b.c.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagePresenterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MessagePresenter presenter = new MessagePresenter(activity);

    @Test
    public void showsToastAndProgressOnLiveActivity() {
        // The toast takes a string resource id and shows its text, "OK".
        presenter.showToast(android.R.string.ok);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        presenter.showProgress("wait");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        presenter.dismissProgress();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsNothingOnFinishingActivity() {
        // Once the activity is finishing, neither the toast nor the dialog is shown.
        activity.finish();
        presenter.showToast("t");
        presenter.showProgress(android.R.string.ok);
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forwardsLifecycleOnceAndReleasesAll() {
        List<String> calls = new ArrayList<>();
        Lifecycle lifecycle = new Lifecycle() {
            public void pause() { calls.add("pause"); }
            public void resume() { calls.add("resume"); }
            public void release() { calls.add("release"); }
        };
        // The same lifecycle is added twice but shows up once in each step, so duplicates are not
        // forwarded twice.
        presenter.addLifecycle(lifecycle).addLifecycle(lifecycle).addReleasable(() -> calls.add("r"));
        presenter.pause();
        presenter.resume();
        presenter.release();
        // The second release adds nothing to the call list.
        presenter.release();
        presenter.showToast("after");
        assertEquals("[pause, resume, release, r]", calls.toString());
        // After release the context is cleared and the toast below is dropped.
        assertNull(presenter.getContext());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
