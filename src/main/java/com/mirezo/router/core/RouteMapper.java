/*
 * Abstract base whose subclasses implement transformRoutes and transformInterceptors over
 * String-keyed RouteInfo maps.
 */
package com.mirezo.router.core;

import android.support.annotation.NonNull;

import com.f.c.b.e.RouteInfo;

import java.util.HashMap;

public abstract class RouteMapper {

    public abstract HashMap<String, RouteInfo> transformRoutes(@NonNull HashMap<String, RouteInfo> original);

    public abstract HashMap<String, RouteInfo> transformInterceptors(@NonNull HashMap<String, RouteInfo> original);

    /**
     * Returns the inner map for group, creating and storing an empty one on first use so later
     * calls for that group share the same map.
     */
    protected HashMap<String, RouteInfo> getOrCreateMap(HashMap<String, HashMap<String, RouteInfo>> original, String group) {

        HashMap<String, RouteInfo> map = original.get(group);
        if (null == map) {
            map = new HashMap<>();
            original.put(group, map);
        }

        return map;
    }


}
