package com.f.c.b.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirezo.router.core.RouteMapper;
import com.f.c.b.d.Router;

/**
 * <pre>
 *     desc   : router配置信息
 * </pre>
 */
public interface RouterConfig {

    /**
     * 获取Router列表，用于将routes分发至Router进行解析。
     * 如果需要添加自定义Router，重写这个方法即可。
     */
    @NonNull
    Router[] getRouters();

    /**
     * 获取路由表列表。如果项目支持组件化，将每个module的路由表都提供出来即可。
     */
    @Nullable
    RouteMapper[] getModules();
}
