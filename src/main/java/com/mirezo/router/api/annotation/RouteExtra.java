/*
 * Annotation usable only on other annotations, as in RouteGroup.params; name is required and type
 * defaults to String.class.
 */
package com.mirezo.router.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface RouteExtra {

    String name() ;

    /*填写当前field的Class类型*/
    Class type() default String.class;

}
