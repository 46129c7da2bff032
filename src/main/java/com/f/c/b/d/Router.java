package com.f.c.b.d;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirezo.router.core.RouteMapper;
import com.f.c.b.e.RouteInfo;

/**
 * <pre>
 *     desc   : router当前的路由实体
 * </pre>
 */
public interface Router {

    /**
     * 匹配Uri
     */
    @Nullable
    RouteInfo match(@NonNull Uri uri);

    /**
     * 获取route中的query
     */
    String getQueryParam(@NonNull Uri uri, @NonNull String name);

    /**
     * 加载路由表
     */
    void load(RouteMapper[] modules);
}
