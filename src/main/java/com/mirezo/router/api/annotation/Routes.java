/*
 * Runtime type annotation holding several RouteGroup values, so one class can declare more than
 * one group.
 */
package com.mirezo.router.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Routes {

    RouteGroup[] routes();

}
