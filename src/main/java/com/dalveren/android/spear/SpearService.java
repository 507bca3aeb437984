/*
 * Marks a type and carries no elements; kept in class files, yet absent from reflection at run
 * time.
 */
package com.dalveren.android.spear;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface SpearService {
}
