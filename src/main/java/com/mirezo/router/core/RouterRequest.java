/*
 * Fluent request object for a navigation: callers set a Context, Intent, uri, handlers and
 * interceptor classes, then call navigate, which hands the whole request to Navigator.navigate.
 * Every setter except setContext returns this for chaining. The Context is held only through a
 * WeakReference, so the request never keeps it from being collected, and getContext may later
 * return null.
 */
package com.mirezo.router.core;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.f.c.b.b.RouteNotFoundException;
import com.f.c.b.c.Condition;
import com.f.c.b.c.ErrorHandler;
import com.f.c.b.c.RouteListener;
import com.f.c.b.c.RouteMatcher;
import com.f.c.b.c.ValidityCheck;
import com.f.c.b.d.Router;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouterRequest {

    //跳转信息
    private WeakReference<Context> contextRef;
    private Intent intent;
    private String uri;
    private ErrorHandler error;

    //回调
    private Condition targetNotFound;   //找不到uri的回调
    private ValidityCheck goBefore;//启动前的回调
    private RouteListener goAround;
    private RouteMatcher goAfter;

    //拦截器
    private List<Class<? extends Router>> interceptors;

    public RouterRequest setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Nullable
    public Context getContext() {
        return null == contextRef ? null : contextRef.get();
    }

    /**
     * Returns void, so it cannot sit in a setter chain, and it must be called before navigate. A
     * null context still creates a reference, so navigate's check passes while getContext returns
     * null.
     */
    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public RouterRequest setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getUri() {
        return uri;
    }

    public ErrorHandler getError() {
        return error;
    }

    public RouterRequest setError(ErrorHandler error) {
        this.error = error;
        return this;
    }

    public Condition getTargetNotFound() {
        return targetNotFound;
    }

    public RouterRequest setTargetNotFound(Condition targetNotFound) {
        this.targetNotFound = targetNotFound;
        return this;
    }

    public ValidityCheck getGoBefore() {
        return goBefore;
    }

    public RouterRequest setGoBefore(ValidityCheck goBefore) {
        this.goBefore = goBefore;
        return this;
    }

    public RouteListener getGoAround() {
        return goAround;
    }

    public RouterRequest setGoAround(RouteListener goAround) {
        this.goAround = goAround;
        return this;
    }

    public RouteMatcher getGoAfter() {
        return goAfter;
    }

    public RouterRequest setGoAfter(RouteMatcher goAfter) {
        this.goAfter = goAfter;
        return this;
    }

    @SafeVarargs
    public final RouterRequest addInterceptors(Class<? extends Router>... interceptors) {
        if (null == this.interceptors) {
            this.interceptors = new ArrayList<>();
        }

        this.interceptors.addAll(Arrays.asList(interceptors));

        return this;
    }

    @Nullable
    public List<Class<? extends Router>> getInterceptors() {
        return interceptors;
    }

    public boolean navigate() {
        // Only checks that setContext was called, not that the Context is still alive.
        if (null == contextRef) {
            throw new RouteNotFoundException("Context can not be null!");
        }

        return Navigator.navigate(this);
    }

    @Override
    public String toString() {
        // Prints every field except interceptors, and shows the context as its WeakReference
        // rather than the Context itself.
        return "RouterStuff{" +
                "contextRef=" + contextRef +
                ", intent=" + intent +
                ", uriStr='" + uri + '\'' +
                ", error=" + error +
                ", targetNotFound=" + targetNotFound +
                ", goBefore=" + goBefore +
                ", goAround=" + goAround +
                ", goAfter=" + goAfter +
                '}';
    }

}
