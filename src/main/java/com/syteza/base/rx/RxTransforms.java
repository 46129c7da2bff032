/*
 * Static transformers for RxJava streams. Three attach a Callback to stream events without
 * changing the items, one drops items once a weak reference is cleared, and one unwraps
 * ResultHolder values. Each public method returns a lambda that hands the upstream to a private
 * helper, which adds the operators on raw types.
 */
package com.syteza.base.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.syteza.base.callback.Callback;
import com.syteza.base.callback.data.result.ResultHolder;

import java.lang.ref.WeakReference;

public final class RxTransforms {
    private RxTransforms() {
    }

    /**
     * 绑定功能性回调<br/>
     * 若发生错误将触发{@link Callback#call()}
     */
    public static <T> ObservableTransformer<T, T> bindCallback(final Callback callback) {
        return observable -> bindCallbackObservable(callback, observable);
    }

    /**
     * doOnTerminate runs the callback on both completion and error, and doOnError adds its own
     * callback call for an error. Items pass through untouched.
     */
    private static ObservableSource bindCallbackObservable(final Callback callback, Observable observable) {
        return observable
                .doOnTerminate(callback::call)
                .doOnError((Consumer<Throwable>) e -> invokeOnError(callback, e));
    }

    private static void invokeOnError(Callback callback, Throwable e) throws Exception {
        callback.call();
    }

    /**
     * Calls the callback once per item and once on error, but not on completion. For example,
     * three items followed by onComplete give three calls.
     */
    private static ObservableSource bindSideEffectsObservable(final Callback callback, Observable observable) {
        return observable
                .doOnNext(next -> invokeOnNext(callback, next))
                .doOnError((Consumer<Throwable>) failure -> invokeOnFailure(callback, failure));
    }

    /**
     * 绑定副作用功能回调<br/>
     * 若接收数据和错误将触发{@link Callback#call()}
     */
    public static <T> ObservableTransformer<T, T> bindSideEffects(final Callback callback) {
        return observable -> bindSideEffectsObservable(callback, observable);
    }

    private static void invokeOnNext(Callback callback, Object next) throws Exception {
        callback.call();
    }

    private static void invokeOnFailure(Callback callback, Throwable failure) throws Exception {
        callback.call();
    }

    /**
     * A Single ends in one success or one error, so the callback runs once, from whichever of the
     * two occurs; the value is passed through unchanged.
     */
    private static SingleSource bindSingleCallbackSource(final Callback callback, Single singleSource) {
        return singleSource
                .doOnSuccess(next -> invokeOnSingleNext(callback, next))
                .doOnError((Consumer<Throwable>) failure -> invokeOnSingleError(callback, failure));
    }

    /**
     * 绑定单数据结果回调<br/>
     * 若接收数据或请求错误触发{@link Callback#call()}
     */
    public static <T> SingleTransformer<T, T> bindSingleCallback(final Callback callback) {
        return singleSource -> bindSingleCallbackSource(callback, singleSource);
    }

    private static void invokeOnSingleNext(Callback callback, Object next) throws Exception {
        callback.call();
    }

    private static void invokeOnSingleError(Callback callback, Throwable failure) throws Exception {
        callback.call();
    }

    /**
     * The reference is read again for every item, so items flow until the referent is collected
     * and are dropped from then on. Completion and errors still pass through, and a null reference
     * drops every item.
     */
    private static ObservableSource filterWeakObservable(@Nullable final WeakReference target, Observable observable) {
        return observable
                .filter(data -> isReferenceAlive(target, data));
    }

    /**
     * 绑定弱引用<br/>
     * 仅当引用对象未被回收时才继续发送数据
     */
    public static <T> ObservableTransformer<T, T> bindWeakReference(@Nullable final WeakReference target) {
        return observable -> filterWeakObservable(target, observable);
    }

    private static boolean isReferenceAlive(@Nullable WeakReference target, Object data) throws Exception {
        return target != null && target.get() != null;
    }

    /**
     * 解开容器绑定<br/>
     * 非普适性，只能用于{@link ResultHolder}
     */
    public static <T> FlowableTransformer<ResultHolder<T>, T> unwrapEntries() {
        return flowable -> unwrapEntriesFlow(flowable);
    }

    private static org.reactivestreams.Publisher unwrapEntriesFlow(Flowable flowable) {
        // Holders whose hasData is false are dropped before getData is called, so only present
        // data reaches downstream.
        return flowable
                .filter((Predicate<ResultHolder>) ResultHolder::hasData)
                .map((Function<ResultHolder<Object>, Object>) ResultHolder::getData);
    }
}
