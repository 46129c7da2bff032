/*
 * Mutable holder of one target Class, which stays null until setTargetClass is called.
 */
package com.f.c.b.e;

/**
 * <pre>
 *     desc   : 获取target，用于获取target的数据
 * </pre>
 */
public class TargetHolder {
    private Class targetClass;

    public Class getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }
}
