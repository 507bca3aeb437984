/*
 * Marker for types with no elements; CLASS retention keeps it in class files but out of runtime
 * reflection.
 */
package com.dalveren.android.spear;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface SpearImpl {
}
