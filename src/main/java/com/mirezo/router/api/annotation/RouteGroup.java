/*
 * Runtime annotation for types and annotations, with a required path and an optional RouteExtra
 * array that defaults to empty.
 */
package com.mirezo.router.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,  ElementType.ANNOTATION_TYPE})
public @interface RouteGroup {

    /*路由组名称*/
    String path() ;

    /*参数集合*/
    RouteExtra[] params() default {};

}
