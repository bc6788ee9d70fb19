/*
 * Marks the field holding the id of a tree entry's parent; kept at runtime for reflection.
 */
package com.dravenex.carsafe.treelist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodePid
{
}
