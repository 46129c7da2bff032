/*
 * Runtime-retained type-level annotation requiring one path string, so it can be read through
 * reflection.
 */
package com.mirezo.router.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {

    /*需要注解的路由*/
    String path() ;

}
