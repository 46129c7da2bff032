package com.syteza.base.rx;

import b.a.ac;
import b.a.ad;
import b.a.ag;
import b.a.al;
import b.a.am;
import b.a.f.g;
import b.a.f.h;
import b.a.f.r;
import b.a.k_2;
import b.a.p;
import b.a.y;

import com.syteza.base.callback.Callback;
import com.syteza.base.callback.data.result.ResultHolder;

import java.lang.ref.WeakReference;

/**
 * Holds only static helpers; the private constructor prevents instances.
 */
public final class RxTransforms {
    private RxTransforms() {
    }

    /**
     * 绑定功能性回调<br/>
     * 若发生错误将触发{@link Callback#call()}
     */
    public static <T> ad<T, T> bindCallback(final Callback callback) {
        return observable -> bindCallbackObservable(callback, observable);
    }

    /**
     * The same callback is registered twice here, so call() should tolerate running more than
     * once.
     */
    private static ac bindCallbackObservable(final Callback callback, y observable) {
        return observable
                .d(callback::call)
                .f((g<Throwable>) e -> invokeOnError(callback, e));
    }

    /**
     * The Throwable is dropped, so the callback learns only that an error happened, not what it
     * was.
     */
    private static void invokeOnError(Callback callback, Throwable e) throws Exception {
        callback.call();
    }

    /**
     * Fires for every item as well as on failure, so call() can run many times for one stream.
     */
    private static ac bindSideEffectsObservable(final Callback callback, y observable) {
        return observable
                .g((g<Object>) next -> invokeOnNext(callback, next))
                .f((g<Throwable>) failure -> invokeOnFailure(callback, failure));
    }

    /**
     * 绑定副作用功能回调<br/>
     * 若接收数据和错误将触发{@link Callback#call()}
     */
    public static <T> ad<T, T> bindSideEffects(final Callback callback) {
        return observable -> bindSideEffectsObservable(callback, observable);
    }

    private static void invokeOnNext(Callback callback, Object next) throws Exception {
        callback.call();
    }

    private static void invokeOnFailure(Callback callback, Throwable failure) throws Exception {
        callback.call();
    }

    /**
     * Fires once for a value or once for an error, and call() receives neither.
     */
    private static al bindSingleCallbackSource(final Callback callback, ag singleSource) {
        return singleSource
                .c((g<Object>) next -> invokeOnSingleNext(callback, next))
                .d((g<Throwable>) failure -> invokeOnSingleError(callback, failure));
    }

    /**
     * 绑定单数据结果回调<br/>
     * 若接收数据或请求错误触发{@link Callback#call()}
     */
    public static <T> am<T, T> bindSingleCallback(final Callback callback) {
        return singleSource -> bindSingleCallbackSource(callback, singleSource);
    }

    private static void invokeOnSingleNext(Callback callback, Object next) throws Exception {
        callback.call();
    }

    private static void invokeOnSingleError(Callback callback, Throwable failure) throws Exception {
        callback.call();
    }

    /**
     * An item passes only while target is non-null and its referent is still live. A null target
     * lets nothing through.
     */
    private static ac filterWeakObservable(@b.a.b.g final WeakReference target, y observable) {
        return observable
                .c((r<Object>) data -> isReferenceAlive(target, data));
    }

    /**
     * 绑定弱引用<br/>
     * 仅当引用对象未被回收时才继续发送数据
     */
    public static <T> ad<T, T> bindWeakReference(@b.a.b.g final WeakReference target) {
        return observable -> filterWeakObservable(target, observable);
    }

    private static boolean isReferenceAlive(@b.a.b.g WeakReference target, Object data) throws Exception {
        return target != null && target.get() != null;
    }

    /**
     * 解开容器绑定<br/>
     * 非普适性，只能用于{@link ResultHolder}
     */
    public static <T> p<ResultHolder<T>, T> unwrapEntries() {
        return flowable -> unwrapEntriesFlow(flowable);
    }

    /**
     * Holders without data are skipped before getData is read, so getData only sees holders whose
     * hasData is true.
     */
    private static org.a.b_2 unwrapEntriesFlow(k_2 flowable) {
        return flowable
                .c((r<ResultHolder>) ResultHolder::hasData)
                .o((h<ResultHolder<Object>, Object>) ResultHolder::getData);
    }
}
