package com.ixtatra.smartmgr.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a code table whose constants get entries in the localizer bundle when isCreateLocallizer
 * is true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LocallizerAnnotation {
	int createKey();

	boolean isCreateLocallizer();
}
