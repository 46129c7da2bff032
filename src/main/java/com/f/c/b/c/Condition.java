package com.f.c.b.c;

import com.mirezo.router.core.RouterRequest;

/**
 * <pre>
 *     desc   : 条件获取
 * </pre>
 */
public interface Condition {

    /**
     * A predicate over one request; each implementation decides what true means.
     */
    boolean test(RouterRequest request);
}
