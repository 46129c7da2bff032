package com.f.c.b.c;

import com.mirezo.router.core.RouterRequest;

/**
 * <pre>
 *     desc   : 路由匹配器
 * </pre>
 */
public interface RouteMatcher {

    /**
     * Judges a single request; each implementation defines what counts as a match.
     */
    boolean matches(RouterRequest request);
}
