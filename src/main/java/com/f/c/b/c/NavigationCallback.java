package com.f.c.b.c;

import com.mirezo.router.core.RouterRequest;

/**
 * <pre>
 *     desc   : 跳转回调
 * </pre>
 */
public interface NavigationCallback {

    /**
     * 发现route
     */
    void onFound(RouterRequest request);

    /**
     * 跳转失败
     */
    void onFail(RouterRequest request, Throwable throwable);

    /**
     * 是否处理
     */
    boolean canHandle(RouterRequest request);

    /**
     * 跳转成功
     */
    void onSuccess(RouterRequest request);

    /**
     * 跳转取消
     */
    void onCancel(RouterRequest request);
}
