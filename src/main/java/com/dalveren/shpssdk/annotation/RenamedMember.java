/*
 * Runtime-visible annotation for fields and methods that carries a required name and an optional
 * list of tags, empty by default.
 */
package com.dalveren.shpssdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface RenamedMember {
    String name();
    String[] tags() default {};
}
