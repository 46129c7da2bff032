/*
 * Checks the RxTransforms composers: how many times each callback-binding transformer calls its
 * Callback for a given stream, and which items the filtering transformers let through. Every
 * callback case counts into one AtomicInteger, which getAndSet(0) reads and resets between cases.
 */
package com.syteza.base.rx;

import static org.junit.Assert.assertEquals;

import com.syteza.base.callback.Callback;
import com.syteza.base.callback.data.result.ResultHolder;

import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

public class RxTransformsTest {

    @Test
    public void callbacksRunOnTheEventsTheirCommentsName() {
        AtomicInteger calls = new AtomicInteger();
        Callback callback = calls::incrementAndGet;
        Observable.just(1, 2).compose(RxTransforms.bindCallback(callback)).test();
        // A two-item stream that completes gives one call; an error-only stream gives two.
        assertEquals(1, calls.getAndSet(0));
        Observable.error(new Exception()).compose(RxTransforms.bindCallback(callback)).test();
        assertEquals(2, calls.getAndSet(0));
        Observable.just(1, 2).concatWith(Observable.error(new Exception()))
                .compose(RxTransforms.bindSideEffects(callback)).test();
        // Two items followed by an error give three calls with bindSideEffects.
        assertEquals(3, calls.getAndSet(0));
        Single.just(1).compose(RxTransforms.bindSingleCallback(callback)).test();
        Single.error(new Exception()).compose(RxTransforms.bindSingleCallback(callback)).test();
        // A successful Single and a failing Single together give two calls.
        assertEquals(2, calls.get());
    }

    @Test
    public void filtersPassOnlyLiveReferencesAndHoldersWithData() {
        Observable.just(1).compose(RxTransforms.bindWeakReference(new WeakReference<>(this))).test().assertValue(1);
        // A cleared reference and a null reference both drop every item, while a live reference
        // passes the item through.
        Observable.just(1).compose(RxTransforms.bindWeakReference(new WeakReference<>(null))).test().assertNoValues();
        Observable.just(1).compose(RxTransforms.bindWeakReference(null)).test().assertNoValues();
        // The holder with null data is dropped, and the others are unwrapped to their values in
        // order.
        Flowable.just(new ResultHolder<>("a"), new ResultHolder<String>(null), new ResultHolder<>("b"))
                .compose(RxTransforms.unwrapEntries()).test().assertValues("a", "b");
    }
}
