package com.ixtatra.smartmgr.common;

/**
 * The kinds of class that ClassUtils tells apart.
 */
public enum ClassType {
	BASIC, ARRAY, MAP, LIST
}
