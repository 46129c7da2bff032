/*
 * Public compile-time string constants, which the compiler inlines into each class that uses them.
 */
package com.mirezo.router.api.constant;

public class RouterConstants {

    public static final String EMPTY_FIRST = "";
    public static final String EMPTY_SECOND = "";
    public static final String EMPTY_THIRD = "";

}
