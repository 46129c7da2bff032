/*
 * Template base for routers: the final match delegates the lookup to the subclass's matchRoute and
 * stamps each non-null result with this router, so a RouteInfo records which router matched it.
 * load does nothing by default.
 */
package com.f.c.b.d;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirezo.router.core.RouteMapper;
import com.f.c.b.e.RouteInfo;

/**
 * <pre>
 *     desc   : 为Route设置Router对象，方便获取Router
 * </pre>
 */
public abstract class AbstractRouter implements Router {

    @Override
    @Nullable
    public final RouteInfo match(@NonNull Uri uri) {
        RouteInfo routeInfo = matchRoute(uri);
        if (routeInfo != null) {
            routeInfo.setRouter(this);
        }
        return routeInfo;
    }

    @Nullable
    protected abstract RouteInfo matchRoute(@NonNull Uri uri);

    @Override
    public void load(RouteMapper[] modules) {

    }
}
