/*
 * Type-only marker annotation with no elements; CLASS retention records it in bytecode but hides
 * it from runtime reflection.
 */
package com.dalveren.android.spear;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface SpearNoop {
}
