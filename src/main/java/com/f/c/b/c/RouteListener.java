package com.f.c.b.c;

import com.mirezo.router.core.RouterRequest;

/**
 * <pre>
 *     desc   : 路由监听
 * </pre>
 */
public interface RouteListener {

    /**
     * 请求执行前监听
     */
    void onEvent(RouterRequest request);

}
