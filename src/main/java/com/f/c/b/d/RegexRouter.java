/*
 * Router whose table keys are regular expressions tested against the whole URI string. load builds
 * a new map from each module's transformInterceptors, and matchRoute scans that map for the first
 * key that matches.
 */
package com.f.c.b.d;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirezo.router.core.RouteMapper;
import com.f.c.b.e.RouteInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 正则匹配，需要独立配置正则表达式
 * </pre>
 */
public class RegexRouter extends AbstractRouter {

    private HashMap<String, RouteInfo> routes;

    @Override
    public void load(RouteMapper[] modules) {
        HashMap<String, RouteInfo> patternRoutes = new HashMap<>();
        // modules must be non-null, and the map is filled completely before it is assigned to
        // routes.
        for (RouteMapper mapper : modules) {
            mapper.transformInterceptors(patternRoutes);
        }
        routes = patternRoutes;
    }

    @Override
    @Nullable
    protected RouteInfo matchRoute(@NonNull Uri uri) {
        // Before load runs there is no table, so every URI is unmatched.
        if (routes == null) {
            return null;
        }

        for (Map.Entry<String, RouteInfo> entry : routes.entrySet()) {
            // String.matches needs the entire URI to match, and HashMap order is unspecified, so
            // when several patterns match, which one wins is not defined.
            if (uri.toString().matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public String getQueryParam(@NonNull Uri uri, @NonNull String key) {
        return uri.getQueryParameter(key);
    }
}
