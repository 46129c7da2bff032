package com.f.c.b.c;

import com.mirezo.router.core.RouterRequest;

/**
 * <pre>
 *     desc   : 有效性检查
 * </pre>
 */
public interface ValidityCheck {

    /**
     * 接收请求
     */
    boolean accept(RouterRequest request);
}
