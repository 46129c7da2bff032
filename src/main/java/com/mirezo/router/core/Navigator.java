/*
 * Turns a request's uri into a started Activity. First the request's own interceptor router
 * classes are tried, each created and loaded on every call. Then come the config's routers, loaded
 * once and kept until setConfig is called again. On a match, the request's intent (or a new one)
 * is pointed at the target and filled with typed query params. goBefore can then stop the start;
 * goAround runs before it and goAfter after it. setConfig must be called before navigate, because
 * routers() and modules() read config.
 */
package com.mirezo.router.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.f.c.b.a.RouterConfig;
import com.f.c.b.b.RouteNotFoundException;
import com.f.c.b.d.Router;
import com.f.c.b.e.RouteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Matches a request's uri with the configured routers and starts the target Activity.
 */
public final class Navigator {

    private static RouterConfig config;
    /** The config's routers, loaded with its modules on first use. */
    private static Router[] routers;

    private Navigator() {
    }

    /**
     * Hands in the routers and route tables; the routers are loaded again on the next navigate.
     */
    public static void setConfig(RouterConfig routerConfig) {
        config = routerConfig;
        // Clearing the cache makes routers() load the new config's routers on the next call.
        routers = null;
    }

    /**
     * Returns true only when an Activity was started. It returns false when a miss was handled or
     * goBefore refused, and it throws when a miss was not handled.
     */
    static boolean navigate(RouterRequest request) {
        Uri uri = Uri.parse(request.getUri());
        RouteInfo routeInfo = match(request, uri);

        if (routeInfo == null) {
            RouteNotFoundException e = new RouteNotFoundException("No route for " + request.getUri());
            // true from either callback means the miss was handled
            if (request.getTargetNotFound() != null && request.getTargetNotFound().test(request)) {
                return false;
            }
            if (request.getError() != null && request.getError().handleError(request, e)) {
                return false;
            }
            throw e;
        }

        Context context = request.getContext();
        // Reusing the request's intent keeps the caller's extras and flags; setClass replaces only
        // the component.
        Intent intent = request.getIntent() == null ? new Intent() : request.getIntent();
        intent.setClass(context, routeInfo.getTarget());
        putParams(intent, routeInfo, uri);
        // The intent is stored before the callbacks run, so goBefore and the others see the final
        // intent.
        request.setIntent(intent);

        if (request.getGoBefore() != null && !request.getGoBefore().accept(request)) {
            return false;
        }
        if (request.getGoAround() != null) {
            request.getGoAround().onEvent(request);
        }

        context.startActivity(intent);

        if (request.getGoAfter() != null) {
            request.getGoAfter().matches(request);
        }
        return true;
    }

    /**
     * The request's interceptors are tried first, then the config's routers.
     */
    private static RouteInfo match(RouterRequest request, Uri uri) {
        List<Router> candidates = new ArrayList<>();
        if (request.getInterceptors() != null) {
            for (Class<? extends Router> cls : request.getInterceptors()) {
                try {
                    // Each interceptor class is created on every navigate and needs a no-argument
                    // constructor. A failure is rethrown as IllegalArgumentException.
                    Router router = cls.newInstance();
                    router.load(modules());
                    candidates.add(router);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalArgumentException("Cannot create router " + cls.getName(), e);
                }
            }
        }
        for (Router router : routers()) {
            candidates.add(router);
        }

        // The first non-null match wins, so interceptors take precedence over configured routers.
        for (Router router : candidates) {
            RouteInfo routeInfo = router.match(uri);
            if (routeInfo != null) {
                return routeInfo;
            }
        }
        return null;
    }

    private static Router[] routers() {
        if (routers == null) {
            Router[] configured = config.getRouters();
            for (Router router : configured) {
                // Each router is loaded before the cache is set, so a failed load leaves routers
                // null and the next call tries again.
                router.load(modules());
            }
            routers = configured;
        }
        return routers;
    }

    private static RouteMapper[] modules() {
        RouteMapper[] modules = config.getModules();
        // With no modules configured, routers are loaded with an empty array.
        return modules == null ? new RouteMapper[0] : modules;
    }

    /**
     * Each param the uri's query holds goes into the intent as its declared type.
     */
    private static void putParams(Intent intent, RouteInfo routeInfo, Uri uri) {
        if (routeInfo.getParams() == null) {
            return;
        }
        for (Map.Entry<String, Class> param : routeInfo.getParams().entrySet()) {
            String name = param.getKey();
            // A param missing from the query is skipped. A number that does not parse throws
            // NumberFormatException out of navigate. A boolean is true only for "true" in any
            // case. For example, a param declared int.class with the value "42" becomes the int
            // extra 42.
            String value = routeInfo.getRouter().getQueryParam(uri, name);
            if (value == null) {
                continue;
            }
            Class type = param.getValue();
            if (type == int.class || type == Integer.class) {
                intent.putExtra(name, Integer.parseInt(value));
            } else if (type == long.class || type == Long.class) {
                intent.putExtra(name, Long.parseLong(value));
            } else if (type == boolean.class || type == Boolean.class) {
                intent.putExtra(name, Boolean.parseBoolean(value));
            } else if (type == double.class || type == Double.class) {
                intent.putExtra(name, Double.parseDouble(value));
            } else if (type == float.class || type == Float.class) {
                intent.putExtra(name, Float.parseFloat(value));
            } else {
                intent.putExtra(name, value);
            }
        }
    }
}
