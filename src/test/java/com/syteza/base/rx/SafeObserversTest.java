/*
 * Checks that the safe observer bases catch an exception thrown from a subclass handler, log it,
 * and keep it from reaching the stream. Each of the three observers throws the same
 * RuntimeException instance from its handler. The test then expects the first ShadowLog entry
 * under each tag to carry the callback name as its message and that exact throwable. The Single
 * observer logs under SafeSubscriberBase.LOG_TAG rather than a tag of its own.
 */
package com.syteza.base.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class SafeObserversTest {
    private final RuntimeException failure = new RuntimeException("handler failed");

    @Test
    public void handlerExceptionsAreLoggedAndSwallowed() {
        Observable.just(1).subscribe(new SafeObserver<Integer>() {
            @Override
            public void handleNext(Integer next) {
                throw failure;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
        Single.just(1).subscribe(new SafeSingleObserver<Integer>() {
            @Override
            public void handleSuccess(Integer value) {
                throw failure;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
        // Observable.empty emits only completion, so handleCompleteAction is the only handler that
        // runs.
        Observable.empty().subscribe(new SafeCompletableObserver<Object>() {
            @Override
            public void handleCompleteAction() {
                throw failure;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
        assertLogged(SafeObserver.TAG, "onNext");
        assertLogged(SafeSubscriberBase.LOG_TAG, "onSuccess");
        assertLogged(SafeCompletableObserver.TAG, "onComplete");
    }

    private void assertLogged(String tag, String message) {
        // Takes the first entry for the tag, and requires the very same failure instance rather
        // than an equal one.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(tag).get(0);
        assertEquals(message, item.msg);
        assertSame(failure, item.throwable);
    }
}
