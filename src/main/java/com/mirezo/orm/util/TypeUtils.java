/*
 * Type predicates that compare a Class by identity against a primitive class and its wrapper, or,
 * for isBinary, against byte[], Byte[] and Blob.
 */
package com.mirezo.orm.util;

import java.sql.Blob;

public class TypeUtils {

    public static boolean isLong(Class cls) {
        // A null class matches nothing and returns false.
        if (long.class == cls || Long.class == cls) {
            return true;
        }
        return false;
    }

    public static boolean isInteger(Class cls) {
        if (int.class == cls || Integer.class == cls) {
            return true;
        }
        return false;
    }

    public static boolean isShort(Class cls) {
        if (short.class == cls || Short.class == cls) {
            return true;
        }
        return false;
    }

    public static boolean isDouble(Class cls) {
        if (double.class == cls || Double.class == cls) {
            return true;
        }
        return false;
    }

    public static boolean isFloat(Class cls) {
        if (float.class == cls || Float.class == cls) {
            return true;
        }
        return false;
    }

    public static boolean isBoolean(Class<?> cls) {
        if (boolean.class == cls || Boolean.class == cls) {
            return true;
        }
        return false;
    }

    public static boolean isBinary(Class<?> cls) {
        // Blob is an interface, so the runtime class of a Blob object never equals Blob.class;
        // only Blob.class itself matches.
        if (byte[].class == cls || Byte[].class == cls || Blob.class == cls) {
            return true;
        }
        return false;
    }

}
