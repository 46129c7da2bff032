/*
 * Route table entry that holds the target class and its parameter map, both set in the
 * constructor, plus the owning router, which AbstractRouter.match overwrites each time this same
 * instance is matched.
 */
package com.f.c.b.e;

import com.f.c.b.d.Router;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 路由信息实体
 * </pre>
 */
public class RouteInfo {

    /** 当前路由所属的router */
    private Router router;
    /** 路由的目标 */
    private Class target;
    /** 参数 */
    private HashMap<String, Class> params;

    public RouteInfo(Class target, HashMap<String, Class> params) {
        this.target = target;
        this.params = params;
    }

    public Router getRouter() {
        return router;
    }

    public void setRouter(Router router) {
        this.router = router;
    }

    public Class getTarget() {
        return target;
    }

    public HashMap<String, Class> getParams() {
        return params;
    }
}
