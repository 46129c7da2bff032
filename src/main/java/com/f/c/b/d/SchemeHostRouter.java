/*
 * Default router keyed by scheme and host. load fills a fresh map from each module's
 * transformRoutes, and matchRoute looks up one exact key.
 */
package com.f.c.b.d;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirezo.router.core.RouteMapper;
import com.f.c.b.e.RouteInfo;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 默认的 scheme和host匹配路由表
 * </pre>
 */
public class SchemeHostRouter extends AbstractRouter {

    private HashMap<String, RouteInfo> routes;

    @Override
    public void load(RouteMapper[] modules) {
        HashMap<String, RouteInfo> schemeHostRoutes = new HashMap<>();
        // modules must be non-null, and the map is assigned to routes only once it is complete.
        for (RouteMapper mapper : modules) {
            mapper.transformRoutes(schemeHostRoutes);
        }
        routes = schemeHostRoutes;
    }

    @Override
    @Nullable
    protected RouteInfo matchRoute(@NonNull Uri uri) {
        if (routes == null) {
            return null;
        }

        return routes.get(uri.getScheme() + "://" + uri.getHost());
    }

    @Override
    public String getQueryParam(@NonNull Uri uri, @NonNull String key) {
        return uri.getQueryParameter(key);
    }
}
