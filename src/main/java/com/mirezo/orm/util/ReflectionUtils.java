/*
 * Reflection helpers. forEachField and forEachFieldWithSuper pass each declared field to a
 * FieldCallback, logging and skipping any exception it throws, and hasModifier tests modifier bits
 * on fields, methods and classes.
 */
package com.mirezo.orm.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionUtils {

    private static String logTag = "a";

    /**
     * 遍历字段
     */
    public static void forEachField(Class<?> clazz, FieldCallback fc) {
        // getDeclaredFields covers every access level but not inherited fields, and one failing
        // visit does not stop the rest.
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            try {
                fc.visit(f);
            } catch (Exception e) {
                Log.e(logTag, "ReflectionUtils.doWithFields error", e);
            }
        }
    }

    /**
     * 遍历字段和字段父类
     *
     * @param clazz 类
     * @param fc    回调
     */
    public static void forEachFieldWithSuper(Class<?> clazz, FieldCallback fc) {
        // Visits the class's own fields first, then each superclass in turn, stopping before
        // Object, so Object's fields are never visited.
        while (!Object.class.equals(clazz)) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                try {
                    fc.visit(f);
                } catch (Exception e) {
                    Log.e(logTag, "ReflectionUtils.doWithFieldsWithSuper error", e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * True only when every bit of modifiers is set, so STATIC|FINAL needs both; 0 is always true.
     */
    public static boolean hasModifier(Field field, int modifiers) {
        return (field.getModifiers() & modifiers) == modifiers;
    }

    /**
     * Applies the same all-bits rule as the Field overload.
     */
    public static boolean hasModifier(Method method, int modifiers) {
        return (method.getModifiers() & modifiers) == modifiers;
    }

    public static boolean hasModifier(Class clazz, int modifiers) {
        return (clazz.getModifiers() & modifiers) == modifiers;
    }


    /**
     * visit may throw any exception; both forEach methods log it and carry on.
     */
    public interface FieldCallback {
        void visit(Field field) throws Exception;
    }
}
