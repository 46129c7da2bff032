package com.f.c.b.c;

import com.mirezo.router.core.RouterRequest;

/**
 * <pre>
 *     desc   : 异常处理器
 * </pre>
 */
public interface ErrorHandler {

    /**
     * 自行处理异常，返回true表示已处理
     */
    boolean handleError(RouterRequest request, Throwable throwable);
}
